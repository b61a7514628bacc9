/*
 * Callbacks through which DialogFavorite reports playlist creation, renaming and deletion back to
 * the code that opened it.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog;

import com.dravevia.mp3dowload.dowloadmusic.model.Favorite;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;

public interface DialogFavoriteListener {

    void onPlaylistCreatedForSong(Song song);

    void onPlaylistUpdated(int position, Favorite favorite);

    void onPlaylistCreated(Favorite favorite);

    void onPlaylistDeleted(int position);
}
