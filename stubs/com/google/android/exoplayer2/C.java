// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.C (not served by Maven Central): the constants the app uses.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
