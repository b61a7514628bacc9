/*
 * Builds and shows a song's action menu anchored to the bottom of the screen, choosing which
 * entries are visible from the screen flag, whether the song is playing and whether it sits in a
 * playlist. Queue, share, favorites insert and file delete after a confirm dialog are handled
 * here; play next, ringtone, remove and post-delete updates go to the screen's DialogMoreListener.
 * The DialogFavorite made in the constructor is reused for every showDialog call and reports back
 * through DialogFavoriteListener, where only onPlaylistCreatedForSong acts.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.bus.AddToLoveSong;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.FileProviderApp;

import org.greenrobot.eventbus.EventBus;


/**
 * Bottom "more" menu of a song: play next, add to queue, add to playlist, favorite / remove from playlist,
 * share, set as ringtone, delete. Screen-specific work goes to the {@link DialogMoreListener}.
 */
public class DialogMoreSongUtil implements DialogFavoriteListener {
    public Activity activity;
    public DialogMoreListener listener;
    // opened from the player screen (acts on the playing song: no delete / remove)
    public boolean isPlayerScreen;
    /**
     * Replaced by each showDialog call; the menu's click handlers dismiss through this field.
     */
    public Dialog dialog;
    public DialogFavorite dialogFavorite;

    public DialogMoreSongUtil(Activity activity, DialogMoreListener listener, boolean isPlayerScreen) {
        this.activity = activity;
        this.listener = listener;
        this.isPlayerScreen = isPlayerScreen;
        // Created once with this object as its listener, so a playlist made from it comes back to
        // onPlaylistCreatedForSong.
        this.dialogFavorite = new DialogFavorite(activity, this);
    }

    /**
     * @param isPlaying    the song is the one playing now
     * @param favorite     playlist the song is shown in (null outside playlists)
     * @param showPlayNext offer "play next" / "add to queue"
     */
    public void showDialog(Song song, boolean isPlaying, Favorite favorite, boolean showPlayNext) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_song);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with a full-width layout and a transparent background turns the dialog
        // into a sheet along the bottom edge.
        wlp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.tv_more_title)).setText(song.title);
        View playNext = dialog.findViewById(R.id.tv_more_play_next);
        View addQueue = dialog.findViewById(R.id.tv_more_add_queue);
        View favoriteView = dialog.findViewById(R.id.tv_more_favorite);
        View removeView = dialog.findViewById(R.id.tv_more_remove);
        View delete = dialog.findViewById(R.id.tv_more_delete);
        // Example: a non-playing song outside any playlist, with showPlayNext true and not on the
        // player screen, shows play next, add to queue, favorite and delete, and hides remove; on
        // the player screen delete and remove are always hidden.
        playNext.setVisibility(showPlayNext && !isPlaying ? View.VISIBLE : View.GONE);
        addQueue.setVisibility(showPlayNext && !isPlaying ? View.VISIBLE : View.GONE);
        delete.setVisibility(isPlayerScreen || isPlaying ? View.GONE : View.VISIBLE);
        // Favorite shows only outside playlists and remove only inside one, so the two never show
        // together; on the player screen inside a playlist neither shows.
        favoriteView.setVisibility(favorite == null ? View.VISIBLE : View.GONE);
        removeView.setVisibility(favorite != null && !isPlayerScreen ? View.VISIBLE : View.GONE);

        // Every handler dismisses the menu first, so it is gone before any follow-up dialog or
        // toast appears.
        playNext.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onPlayNext(song);
        });
        addQueue.setOnClickListener(v -> {
            dialog.dismiss();
            AppUtils.addToQueue(activity, song);
        });
        dialog.findViewById(R.id.tv_more_add_playlist).setOnClickListener(v -> {
            dialog.dismiss();
            dialogFavorite.showAddToPlaylistDialog(song);
        });
        favoriteView.setOnClickListener(v -> {
            dialog.dismiss();
            // The song is inserted into favorites here, and only afterwards is the listener told,
            // so the screen can refresh.
            addToFavorite(song);
            listener.onAddToFavorite(song);
        });
        // inside a playlist the listener removes the song from it
        removeView.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAddToFavorite(song);
        });
        dialog.findViewById(R.id.tv_more_share).setOnClickListener(v -> {
            dialog.dismiss();
            FileProviderApp.shareFile(activity, song.path);
        });
        dialog.findViewById(R.id.tv_more_ringtone).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onSetRingtone(song);
        });
        delete.setOnClickListener(v -> {
            dialog.dismiss();
            showDeleteDialog(song);
        });
        dialog.show();
    }

    public void addToFavorite(Song song) {
        // Favorites are stored through a helper opened with the name DEFAULT_FAVORITE; a fresh
        // helper and DAO are built on every call.
        SongListDao dao = new SongListDao(new SongListSqliteHelper(activity, "DEFAULT_FAVORITE"));
        // A -1 result from insertSong is read as "already in favorites": a warning is shown and no
        // event is posted.
        if (dao.insertSong(song) == -1L) {
            AppUtils.showWarning(activity, R.string.free_song_exist);
        } else {
            AppUtils.showSuccess(activity, R.string.free_add_to_love_song_done);
            // Posted only after a successful insert, so subscribers hear about each added song
            // once.
            EventBus.getDefault().post(new AddToLoveSong());
        }
    }

    public void showDeleteDialog(Song song) {
        Dialog confirm = new Dialog(activity);
        confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm.setContentView(R.layout.dialog_delete);
        confirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirm.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        confirm.findViewById(R.id.btn_no).setOnClickListener(v -> confirm.dismiss());
        confirm.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            confirm.dismiss();
            // onDelete reaches the screen only when deleteSongFile returns true; on false the list
            // is not told and an error shows.
            if (AppUtils.deleteSongFile(activity, song)) {
                listener.onDelete(song);
                AppUtils.showSuccess(activity, R.string.free_successful);
            } else {
                AppUtils.showError(activity, R.string.free_error);
            }
        });
        confirm.show();
    }

    @Override
    public void onPlaylistCreatedForSong(Song song) {
        // a playlist was just created from the add-to-playlist dialog: offer the list again
        dialogFavorite.showAddToPlaylistDialog(song);
    }

    /**
     * The other playlist callbacks need no action from this menu and are left empty to satisfy
     * DialogFavoriteListener.
     */
    @Override
    public void onPlaylistUpdated(int position, Favorite favorite) {
    }

    @Override
    public void onPlaylistCreated(Favorite favorite) {
    }

    @Override
    public void onPlaylistDeleted(int position) {
    }
}
