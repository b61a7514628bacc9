/*
 * Builds and runs the playlist dialogs for a song. A bottom sheet lists the existing favorites,
 * and picking one inserts the song into that favorite's own song database. A name dialog either
 * creates a new favorite or renames an existing one, and a yes/no prompt deletes one. Results
 * reach the caller through DialogFavoriteListener and through AppUtils messages. The song field is
 * shared state: showAddToPlaylistDialog sets it, and the create-for-song path of
 * showFavoriteDialog (position -1) reads it later.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.AddPlaylistSongAdapter;
import com.dravevia.mp3dowload.dowloadmusic.bus.CreatePlaylist;
import com.dravevia.mp3dowload.dowloadmusic.database.FavoriteDao;
import com.dravevia.mp3dowload.dowloadmusic.database.FavoriteSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao;
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper;
import com.dravevia.mp3dowload.dowloadmusic.listener.AskYesNoListener;
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

import common.util.text.helper.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DialogFavorite {
    public Context context;

    /**
     * Holds the song last passed to showAddToPlaylistDialog and is what onPlaylistCreatedForSong
     * receives; it stays null until that method has run.
     */
    public Song song;
    public DialogFavoriteListener listener;

    /**
     * Assigned only when a playlist is deleted, each time bound to the deleted favorite's own
     * database.
     */
    public SongListDao songListDao;
    public SongListSqliteHelper songListHelper;
    public FavoriteSqliteHelper favoriteHelper;
    public FavoriteDao favoriteDao;

    /**
     * Opens the favorites store once, so every dialog shown by this instance shares the same
     * favoriteDao.
     */
    public DialogFavorite(Context context, DialogFavoriteListener listener) {
        this.listener = listener;
        this.context = context;

        favoriteHelper = new FavoriteSqliteHelper(context);
        favoriteDao = new FavoriteDao(this.context, favoriteHelper);
    }

    public void hideKeyboard(EditText editText) {
        // Uses the field's window token, so the EditText must still be attached to its dialog;
        // that is why callers hide the keyboard before dismissing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showAddToPlaylistDialog(final Song song) {
        this.song = song;
        // Favorites are read once when the sheet opens, so the list does not refresh while it
        // stays up.
        ArrayList<Favorite> favorites = favoriteDao.getAllFavorites();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_playlist_song);
        //Custom bottom open
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // Pins the dialog to the bottom edge, centered horizontally. With the MATCH_PARENT width
        // and transparent background set below, this gives a full-width bottom sheet that uses the
        // DialogAnimation style.
        wlp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btCreateNewPlaylist;
        RecyclerView rvListFavorite;

        btCreateNewPlaylist = dialog.findViewById(R.id.btnCreateNewPlaylist);
        rvListFavorite = dialog.findViewById(R.id.rvListFavorite);

        // Position -1 and a null favorite send showFavoriteDialog down its create-for-song path,
        // which uses the song stored above.
        btCreateNewPlaylist.setOnClickListener(view -> {
            showFavoriteDialog(-1, null);
            dialog.dismiss();
        });

        AddPlaylistSongAdapter addPlaylistSongAdapter = new AddPlaylistSongAdapter(context, favorites, position -> {

            // Each favorite keeps its songs in its own database, so a new helper is opened for the
            // chosen one.
            String songDatabase = favorites.get(position).databaseName;
            SongListSqliteHelper helper = new SongListSqliteHelper(context, songDatabase);
            long row = new SongListDao(helper).insertSong(song);

            // An insert result of -1 is reported as the song already being in that playlist; in
            // both cases the sheet closes.
            if (row != -1) {
                AppUtils.showSuccess(context, R.string.free_done);
            } else {
                AppUtils.showError(context, R.string.free_song_exist);
            }
            dialog.dismiss();
        });
        rvListFavorite.setLayoutManager(new LinearLayoutManager(context));
        rvListFavorite.setHasFixedSize(true);
        rvListFavorite.setAdapter(addPlaylistSongAdapter);
        dialog.show();
    }

    /**
     * A null favorite means create: position -1 reports onPlaylistCreatedForSong and any other
     * value reports onPlaylistCreated. A non-null favorite means rename, and position is passed
     * back unchanged to onPlaylistUpdated.
     */
    public void showFavoriteDialog(int position, Favorite favorite) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_favorite);
        //Custom bottom open
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        EditText edtNewName;
        TextView tvCreate, tvCancel, tvTitle;

        edtNewName = dialog.findViewById(R.id.edtName);
        edtNewName.requestFocus();
        tvCreate = dialog.findViewById(R.id.tvCreate);
        tvCancel = dialog.findViewById(R.id.tvCancel);
        tvTitle = dialog.findViewById(R.id.tvTitle);
        // Edit mode fills in the current name and relabels the title and button as update.
        if (favorite != null) {
            edtNewName.setText(favorite.name);
            tvCreate.setText(context.getString(R.string.free_update));
            tvTitle.setText(context.getString(R.string.free_update_playlist));
        }
        tvCreate.setOnClickListener(view -> {
            // The blank check uses the trimmed text, but the name saved and compared is the text
            // as typed, so "Rock " and "Rock" count as different names.
            if (!edtNewName.getText().toString().trim().isEmpty()) {
                if (favorite != null) {
                    String newName = edtNewName.getText().toString();
                    String oldName = favorite.name;
                    // A name is rejected if it appears in either name list, which includes the
                    // case where the new name equals the old one.
                    if (favoriteDao.getPlaylistNames().contains(newName) || favoriteDao.getFavoriteNames().contains(newName)) {
                        AppUtils.showError(context, R.string.free_please_chose_other_name);

                    } else {
                        // Only a result of exactly 1 counts as success; the in-memory favorite is
                        // then renamed too, so the caller's list matches the database.
                        if (favoriteDao.updateFavorite(oldName, newName) == 1) {
                            favorite.setName(newName);
                            listener.onPlaylistUpdated(position, favorite);
                            hideKeyboard(edtNewName);
                            dialog.dismiss();
                        } else {
                            AppUtils.showError(context, R.string.free_cant_not_update);

                        }
                    }
                } else {
                    final String favoriteName = edtNewName.getText().toString();
                    // For "Rock" this gives "MP3_Rock". It is used only to build the Favorite
                    // passed to onPlaylistCreated.
                    String songDatabaseName = StringUtils.concat("MP3_", favoriteName);

                    if (favoriteDao.getPlaylistNames().contains(favoriteName) || favoriteDao.getFavoriteNames().contains(favoriteName)) {
                        AppUtils.showError(context, R.string.free_please_chose_other_name);

                    } else {

                        // An insert result of -1 is shown as the playlist already existing.
                        long row = favoriteDao.insertFavorite(favoriteName);
                        if (row != -1) {
                            if (position == -1) {
                                listener.onPlaylistCreatedForSong(song);
                            } else {
                                listener.onPlaylistCreated(new Favorite(songDatabaseName, favoriteName));
                            }
                            // A sticky post keeps the latest CreatePlaylist event for subscribers
                            // that register after this point.
                            EventBus.getDefault().postSticky(new CreatePlaylist("CREATE"));
                            hideKeyboard(edtNewName);
                            dialog.dismiss();

                        } else {
                            AppUtils.showWarning(context, R.string.free_playlist_exist);
                        }
                    }

                }

            } else {
                AppUtils.showWarning(context, R.string.free_please_enter_playlist);
            }
        });

        tvCancel.setOnClickListener(view -> {
            hideKeyboard(edtNewName);
            dialog.dismiss();
        });

        // Together with the earlier requestFocus, this opens the keyboard on the name field as the
        // dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Replaces the caller's dialog with the edit dialog; the new one is shown before the old one
     * closes.
     */
    public void onUpdateClick(int position, Favorite favorite, Dialog dialog, View v) {
        showFavoriteDialog(position, favorite);
        dialog.dismiss();
    }

    /**
     * The caller's dialog closes first, so the yes/no prompt is left on its own.
     */
    public void showDeleteConfirm(Dialog dialog, Favorite favorite, int position, View v) {
        dialog.dismiss();
        AppUtils.createYesNoDialog(context, new AskYesNoListener() {
            @Override
            public void onNo() {
                //No
            }

            @Override
            public void onYes() {
                String name = favorite.name;
                favoriteDao.database = favoriteDao.helper.getWritableDatabase();
                // Deletes by name, so every row with that name is removed. Only a count of exactly
                // 1 goes on to drop the song list and notify the listener; any other count shows
                // the delete error.
                int row = favoriteDao.database.delete("FAVORITE_TABLE", "FAVORITE_NAME = ?", new String[]{name});
                if (row == 1) {
                    songListHelper = new SongListSqliteHelper(context, favorite.databaseName);
                    songListDao = new SongListDao(songListHelper);
                    // Songs are removed through a helper bound to the favorite's own database
                    // name.
                    songListDao.deleteSongList(favorite.databaseName);
                    AppUtils.showSuccess(context, R.string.free_delete_playlist);
                    listener.onPlaylistDeleted(position);

                } else {
                    AppUtils.showError(context, R.string.free_cant_delete_playlist);
                }
            }

        }, context.getString(R.string.free_ask_delete_playlist)).show();
    }

}
