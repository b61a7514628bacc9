// Stands in for the outside hosts the app talks to (YouTube through NewPipe, the Billboard chart, the Google lyric search):
// tells where the stand-in media server (StandInMediaServer) answers. The one setting: Java system property
// "media.server", default http://127.0.0.1:8089.
package mediaserver;

public final class MediaServer {
    public static final String PROPERTY = "media.server";
    public static final String DEFAULT_URL = "http://127.0.0.1:8089";

    private MediaServer() {
    }

    public static String baseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
