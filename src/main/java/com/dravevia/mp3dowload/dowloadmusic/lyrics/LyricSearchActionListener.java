/*
 * Consumes the search and done keys of the lyric search box and either shows a no-network message,
 * shows an empty-name error, or starts the fragment's online lyric search with true.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

/**
 * The keyboard's search/done key in the lyric search box runs the search, like the Find button.
 */
public class LyricSearchActionListener implements TextView.OnEditorActionListener {
    public final LyricsFragment fragment;

    public LyricSearchActionListener(LyricsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other IME action returns false, so the TextView handles it as usual.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Network is checked before the text, so with no connection the no-internet message wins
        // even for an empty box.
        if (!AppUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showMessage(fragment.getString(R.string.free_no_internet));
        } else if (textView.getText().toString().trim().isEmpty()) {
            AppUtils.showError(fragment.getContext(), fragment.getString(R.string.free_input_name_song));
        } else {
            fragment.findLyricOnline(true);
        }
        // The key is consumed in all three outcomes, including the error ones.
        return true;
    }
}
