// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.stream.StreamInfo (not served by Maven Central).
// getInfo asks the stand-in media server (GET /stream?url=...) for the item, its audio streams and related items.
package org.schabi.newpipe.extractor.stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import mediaserver.MediaServer;

public class StreamInfo implements Serializable {
    private final String url;
    /**
     * No getter returns the name here, unlike the library's getName.
     */
    private final String name;
    private final List<AudioStream> audioStreams = new ArrayList<>();
    private final List<InfoItem> relatedItems = new ArrayList<>();

    public StreamInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /**
     * The service supplies only its id, for the related items; the library instead asks the
     * service for a stream extractor for the url.
     */
    public static StreamInfo getInfo(StreamingService service, String url) throws ExtractionException, IOException {
        Response response = NewPipe.getDownloader()
                .get(MediaServer.baseUrl() + "/stream?url=" + URLEncoder.encode(url, "UTF-8"));
        if (response.responseCode() != 200) {
            throw new ExtractionException("Could not get stream info (HTTP " + response.responseCode() + "): " + url);
        }
        try {
            JSONObject json = new JSONObject(response.responseBody());
            StreamInfo info = new StreamInfo(json.getString("url"), json.getString("title"));
            JSONArray streams = json.getJSONArray("audioStreams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                info.audioStreams.add(new AudioStream(stream.getString("url"), stream.optInt("bitrate", -1)));
            }
            JSONArray related = json.optJSONArray("related");
            if (related != null) {
                for (int i = 0; i < related.length(); i++) {
                    info.relatedItems.add(StreamInfoItem.fromJson(service.getServiceId(), related.getJSONObject(i)));
                }
            }
            return info;
        } catch (JSONException e) {
            throw new ExtractionException("Could not parse stream info", e);
        }
    }

    public String getUrl() {
        return url;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }
}
