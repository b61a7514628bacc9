/*
 * Shared touch listener that passes each view and MotionEvent to PlayerActivity.ignoreTouch.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public static final PlayerTouchListener INSTANCE = new PlayerTouchListener();

    private PlayerTouchListener() {
    }

    /**
     * Returning false leaves the event unconsumed, so the view's own touch handling and click
     * detection still run after this call.
     */
    @Override
    public final boolean onTouch(final View view, MotionEvent motionEvent) {
        PlayerActivity.ignoreTouch(view,motionEvent);
        return false;
    }
}
