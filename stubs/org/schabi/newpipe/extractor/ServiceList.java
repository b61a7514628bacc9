// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.ServiceList (not served by Maven Central).
package org.schabi.newpipe.extractor;

public final class ServiceList {
    public static final StreamingService YouTube = new StreamingService(0);

    private ServiceList() {
    }
}
