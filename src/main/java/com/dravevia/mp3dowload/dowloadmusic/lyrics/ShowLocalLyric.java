/*
 * Runnable that switches LyricsFragment from loading to the lyric text, filled from the service's
 * lyricData; it does nothing when the fragment has no view, there is no service, or lyricData is
 * null.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import android.view.View;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;

/**
 * Shows the local lyric just parsed into {@code musicService.lyricData} (runs on the UI thread).
 */
public class ShowLocalLyric implements Runnable {
    public final LyricsFragment fragment;

    public ShowLocalLyric(LyricsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        MusicPlayerService musicService = fragment.getMusicService();
        // When nothing can be shown, it returns without touching the views, so whatever state they
        // are in stays.
        if (view == null || musicService == null || musicService.lyricData == null) {
            return;
        }
        // Only the scroll view holding the lyric stays visible; the loading and search views are
        // hidden.
        view.findViewById(R.id.loadingView).setVisibility(View.GONE);
        view.findViewById(R.id.lyricsSearchView).setVisibility(View.GONE);
        view.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tvLyrics)).setText(musicService.lyricData.text);
    }
}
