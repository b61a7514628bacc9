// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.BasePlayer (not served by Maven Central): only the members the app uses.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {

    public interface ListenerInvocation {
        void invokeListener(Player.EventListener listener);
    }
}
