/*
 * Swaps ViewPager's private scroller, through reflection, for one that ignores the duration each
 * scroll asks for and uses durationScroll instead. As a result, every page change animated by the
 * scroller takes the same time, whether it comes from setCurrentItem or from a swipe.
 */
package com.dravevia.mp3dowload.dowloadmusic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/** Banner pager whose page change scrolls over a chosen duration. */
public class PresentationViewPager extends ViewPager {
    /**
     * Milliseconds. It is read at every startScroll call, so setDurationScroll takes effect on the
     * next page change.
     */
    public int durationScroll = 250;

    public PresentationViewPager(Context context) {
        super(context);
        initScroller();
    }

    public PresentationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public void setDurationScroll(int durationScroll) {
        this.durationScroll = durationScroll;
    }

    private void initScroller() {
        try {
            // mScroller is a private ViewPager field; if the lookup or the set fails, the trace is
            // printed and the pager keeps its stock scroller and timing.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            // DecelerateInterpolator makes each page change slow down as it nears the target page.
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, durationScroll);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, durationScroll);
        }
    }
}
