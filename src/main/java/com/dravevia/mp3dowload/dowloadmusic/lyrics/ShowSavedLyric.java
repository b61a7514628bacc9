/*
 * Runnable that shows the lyric saved in the lyrics database for the service's current song,
 * looked up by the song's path. If there is no saved lyric it turns the fragment into the search
 * box, filled with the song title. It does nothing when the fragment has no view or there is no
 * service.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import android.view.View;
import android.widget.EditText;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.database.lyric.LyricsDao;
import com.dravevia.mp3dowload.dowloadmusic.model.LyricOnlineModel;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;

/**
 * No lyric beside the song file: shows the lyric saved for the song (keyed by its path), else the search box
 * (runs on the UI thread).
 */
public class ShowSavedLyric implements Runnable {
    public final LyricsFragment fragment;

    public ShowSavedLyric(LyricsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        MusicPlayerService musicService = fragment.getMusicService();
        if (view == null || musicService == null) {
            return;
        }
        Song song = musicService.getCurrentSong();
        LyricsDao lyricsDao = fragment.getLyricsDao();
        // A missing song or DAO counts as no saved lyric, which leads to the search box.
        String lyric = song == null || lyricsDao == null ? null : lyricsDao.getLyric(song.path);
        // A saved lyric made only of whitespace counts as none.
        if (lyric != null && !lyric.trim().isEmpty()) {
            // The song title stands in as the searched name of the model.
            fragment.showLyric(new LyricOnlineModel(song.title, lyric));
            return;
        }
        // Without a current song the search box keeps its present text.
        if (song != null) {
            ((EditText) view.findViewById(R.id.edtNameSong)).setText(song.title);
        }
        // Ends in the search state: loading and lyric hidden, search box shown.
        view.findViewById(R.id.loadingView).setVisibility(View.GONE);
        view.findViewById(R.id.scrollView).setVisibility(View.GONE);
        view.findViewById(R.id.lyricsSearchView).setVisibility(View.VISIBLE);
    }
}
