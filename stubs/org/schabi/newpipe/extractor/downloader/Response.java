// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.downloader.Response (not served by Maven Central).
package org.schabi.newpipe.extractor.downloader;

public class Response {
    private final int responseCode;
    private final String responseBody;

    /**
     * latestUrl is dropped here, unlike NewPipe's Response, which keeps it.
     */
    public Response(int responseCode, String responseBody, String latestUrl) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int responseCode() {
        return responseCode;
    }

    public String responseBody() {
        return responseBody;
    }
}
