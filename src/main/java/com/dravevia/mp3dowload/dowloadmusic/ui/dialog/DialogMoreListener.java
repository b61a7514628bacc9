/*
 * Callbacks for per-song actions: set as ringtone, add to favorite, play next, and delete.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

public interface DialogMoreListener {

    void onSetRingtone(Song song);

    void onAddToFavorite(Song song);

    void onPlayNext(Song song);

    void onDelete(Song song);
}
