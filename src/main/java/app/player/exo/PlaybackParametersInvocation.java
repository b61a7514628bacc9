/*
 * Carries one PlaybackParameters value and delivers it to each listener it is run on, as a
 * BasePlayer listener invocation.
 */
package app.player.exo;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlaybackParametersInvocation implements BasePlayer.ListenerInvocation {
    public final PlaybackParameters playbackParameters;

    public PlaybackParametersInvocation(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    /**
     * The same object stored at construction is passed to every listener; the field is final, so
     * it is never replaced.
     */
    @Override
    public final void invokeListener(Player.EventListener listener) {
        listener.onPlaybackParametersChanged(playbackParameters);
    }
}
