/*
 * Shared stateless listener invocation that reports a position discontinuity to each listener it
 * is run on.
 */
package app.player.exo;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class PositionDiscontinuityInvocation implements BasePlayer.ListenerInvocation {
    public static final PositionDiscontinuityInvocation INSTANCE = new PositionDiscontinuityInvocation();

    private PositionDiscontinuityInvocation() {
    }

    /**
     * The reason code is fixed at 1 and does not depend on player state.
     */
    @Override
    public final void invokeListener(Player.EventListener listener) {
        listener.onPositionDiscontinuity(1);
    }
}
