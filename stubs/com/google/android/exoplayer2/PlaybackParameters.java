// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.PlaybackParameters (not served by Maven Central).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    private PlaybackParameters() {
    }
}
