// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.downloader.Downloader (not served by Maven Central).
// Does plain HTTP GETs (HttpURLConnection) against the stand-in media server.
package org.schabi.newpipe.extractor.downloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Downloader {

    /**
     * Fetches directly over HttpURLConnection, whereas NewPipe Extractor's Downloader is abstract
     * and get hands the request to a subclass's execute method.
     */
    public Response get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new Response(code, new String(out.toByteArray(), StandardCharsets.UTF_8), url);
        } finally {
            connection.disconnect();
        }
    }
}
