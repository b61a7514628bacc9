/*
 * Handles the two outcomes of a GGFindLyrics search for LyricsFragment. On failure it clears the
 * service's lyricData and switches the fragment to the search box, putting the searched name back
 * only into an empty box, with a no-result message only for manual searches. On success it clears
 * the box, stores a LyricOnlineModel on the service, saves the lyric under the song's path when
 * the current song is a device song, and hands the model to the fragment to show.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.model.LyricOnlineModel;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Result of the lyric search started from the search box of {@link LyricsFragment}.
 */
public class OnlineLyricListener implements GGFindLyrics.OnFindLyricListener {
    public final LyricsFragment fragment;
    /**
     * Read through get() when the callback fires, so it holds whatever name the search owner put
     * there last.
     */
    public final AtomicReference<String> songName;
    /**
     * Only decides whether a failed search shows the no-result message.
     */
    public final boolean isManualSearch;

    public OnlineLyricListener(LyricsFragment fragment, AtomicReference<String> songName, boolean isManualSearch) {
        this.fragment = fragment;
        this.songName = songName;
        this.isManualSearch = isManualSearch;
    }

    @Override
    public void onFailed() {
        MusicPlayerService musicService = fragment.getMusicService();
        // The service's lyric data is cleared before the view check, so it is cleared even when
        // the fragment no longer has a view.
        if (musicService != null) {
            musicService.lyricData = null;
        }
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        EditText edtNameSong = view.findViewById(R.id.edtNameSong);
        // An empty box gets the searched name, and text the user typed stays as it is.
        if (TextUtils.isEmpty(edtNameSong.getText())) {
            edtNameSong.setText(songName.get());
        }
        // Ends in the search state: loading hidden, search box shown, lyric text hidden.
        view.findViewById(R.id.loadingView).setVisibility(View.GONE);
        view.findViewById(R.id.lyricsSearchView).setVisibility(View.VISIBLE);
        view.findViewById(R.id.scrollView).setVisibility(View.GONE);
        if (isManualSearch) {
            fragment.showMessage(fragment.getString(R.string.free_no_search_result));
        }
    }

    @Override
    public void onSuccess(String lyric) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        ((EditText) view.findViewById(R.id.edtNameSong)).setText("");
        LyricOnlineModel lyricOnlineModel = new LyricOnlineModel(songName.get(), lyric);
        MusicPlayerService musicService = fragment.getMusicService();
        if (musicService != null) {
            musicService.lyricModel = lyricOnlineModel;
        }
        // Null when there is no service or the service is playing online, so only a device song
        // gets its lyric saved.
        Song song = musicService == null || musicService.isOnline ? null : musicService.getCurrentSong();
        if (song != null && fragment.getLyricsDao() != null) {
            fragment.getLyricsDao().saveLyric(song.path, lyric); // a device song: read back from the lyrics database next time
        }
        // Shows the lyric even when no service exists to hold the model.
        fragment.showLyric(lyricOnlineModel);
    }
}
