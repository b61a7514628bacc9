// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.upstream.DataSource (not served by Maven Central): the factory type only.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
