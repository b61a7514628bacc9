// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.stream.AudioStream (not served by Maven Central).
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

public class AudioStream implements Serializable {
    private final String url;
    private final int averageBitrate;

    public AudioStream(String url, int averageBitrate) {
        this.url = url;
        this.averageBitrate = averageBitrate;
    }

    public String getUrl() {
        return url;
    }

    public int getAverageBitrate() {
        return averageBitrate;
    }
}
