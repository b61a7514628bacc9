/*
 * Turns view clicks into EventBus posts, with one shared instance per mode. Mode 0 posts
 * ChangePage(0) and mode 1 posts ShowLyric(true), so the actual work happens in whichever
 * subscribers receive those events.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics;

import android.view.View;

import com.dravevia.mp3dowload.dowloadmusic.bus.ChangePage;
import com.dravevia.mp3dowload.dowloadmusic.bus.ShowLyric;

import org.greenrobot.eventbus.EventBus;

public final class PageClickListener implements View.OnClickListener {
    public static final PageClickListener changePage = new PageClickListener(0);
    public static final PageClickListener showLyric = new PageClickListener(1);
    public final int mode;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        // Any mode other than 0 or 1 reaches throw null, which raises a NullPointerException.
        if (i != 0) {
            if (i == 1) {
                EventBus.getDefault().post(new ShowLyric(true));
            } else {
                throw null;
            }
        } else {
            EventBus.getDefault().post(new ChangePage(0));
        }
    }

    public PageClickListener(int i) {
        this.mode = i;
    }
}
