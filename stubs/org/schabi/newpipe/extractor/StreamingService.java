// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.StreamingService (not served by Maven Central).
// Its base URL is the stand-in media server (mediaserver.MediaServer).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;

public class StreamingService {
    private final int serviceId;
    private final SearchQueryHandlerFactory searchQHFactory;

    public StreamingService(int serviceId) {
        this.serviceId = serviceId;
        // Here every service shares one generic factory, unlike NewPipe Extractor's per-service
        // ones.
        this.searchQHFactory = new SearchQueryHandlerFactory();
    }

    public final int getServiceId() {
        return serviceId;
    }

    public SearchQueryHandlerFactory getSearchQHFactory() {
        return searchQHFactory;
    }
}
