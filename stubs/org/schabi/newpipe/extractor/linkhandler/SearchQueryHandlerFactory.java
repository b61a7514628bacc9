// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory (not served by Maven Central).
// Builds the stand-in media server's search URL.
package org.schabi.newpipe.extractor.linkhandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import mediaserver.MediaServer;

public class SearchQueryHandlerFactory {

    public SearchQueryHandler fromQuery(String query, List<String> contentFilter, String sortFilter) {
        try {
            String url = MediaServer.baseUrl() + "/search?q=" + URLEncoder.encode(query, "UTF-8");
            return new SearchQueryHandler(url, query, contentFilter, sortFilter);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
