// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.InfoItem (not served by Maven Central).
package org.schabi.newpipe.extractor;

import java.io.Serializable;

public abstract class InfoItem implements Serializable {
    private final String url;
    private final String name;
    private String thumbnailUrl;

    /**
     * The serviceId argument is ignored here, unlike NewPipe Extractor, which keeps it.
     */
    public InfoItem(int serviceId, String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
