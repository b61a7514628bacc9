// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.stream.StreamInfoItem (not served by Maven Central).
package org.schabi.newpipe.extractor.stream;

import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
    private String uploaderName;
    private long duration = -1;

    /**
     * This stub takes no StreamType, unlike the NewPipe Extractor constructor.
     */
    public StreamInfoItem(int serviceId, String url, String name) {
        super(serviceId, url, name);
    }

    /** Reads one item of the stand-in server's JSON answers. */
    public static StreamInfoItem fromJson(int serviceId, JSONObject json) {
        StreamInfoItem item = new StreamInfoItem(serviceId, json.optString("url"), json.optString("title"));
        item.setThumbnailUrl(json.optString("thumbnail", null));
        item.uploaderName = json.optString("channel", null);
        item.duration = json.optLong("duration", -1);
        return item;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
