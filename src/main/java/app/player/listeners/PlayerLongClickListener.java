/*
 * Shared long-click listener that hands the clicked view to PlayerActivity.ignoreLongClick.
 */
package app.player.listeners;

import android.view.View;

import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity;

public final class PlayerLongClickListener implements View.OnLongClickListener {
    public static final PlayerLongClickListener INSTANCE = new PlayerLongClickListener();

    private PlayerLongClickListener() {}

    /**
     * Returning true marks the long click consumed, so no further long-click handling such as a
     * context menu runs.
     */
    @Override
    public final boolean onLongClick(View v) {
        PlayerActivity.ignoreLongClick(v);
        return true;
    }
}
