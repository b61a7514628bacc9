// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (not served by Maven Central).
// The stand-in player reads files and http URLs itself (android.media.MediaPlayer), so this only carries its arguments.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
