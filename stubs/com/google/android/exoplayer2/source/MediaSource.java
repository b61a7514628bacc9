// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.source.MediaSource (not served by Maven Central).
// The stand-in player only needs the media's Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
