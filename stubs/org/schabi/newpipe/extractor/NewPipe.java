// Stand-in for NewPipe Extractor org.schabi.newpipe.extractor.NewPipe (not served by Maven Central).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public final class NewPipe {
    private static Downloader downloader;

    private NewPipe() {
    }

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        if (downloader == null) {
            downloader = new Downloader();
        }
        return downloader;
    }
}
