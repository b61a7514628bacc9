// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.Timeline (not served by Maven Central): only the members the app calls.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public static final class Window {
        public Object manifest;
    }
}
