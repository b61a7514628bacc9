/*
 * Makes a standard seek bar vertical by swapping width and height when measuring and sizing, and
 * by rotating the canvas before the stock drawing, so the track runs from 0 at the bottom to max
 * at the top. Touches are handled here, not by the base class: trackTouch turns the finger's y
 * position into progress. The wrapped listener reports that progress as coming from the user, and
 * onTouchEvent makes the start and stop tracking calls.
 */
package com.dravevia.mp3dowload.dowloadmusic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** SeekBar drawn bottom-to-top (equalizer bands). */
public class VerticalSeekBar extends AppCompatSeekBar {
    private OnSeekBarChangeListener changeListener;
    private boolean fromTouch;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width lets the base class lay the track and thumb out along the view's
        // height, matching the rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs, then swaps the result back, so the view takes the shape of
        // a horizontal bar turned on its side.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // rotate(-90) alone would place the content above the view; shifting by the height along
        // the rotated x axis brings it back in, with x 0 (progress 0) at the bottom edge.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
        // Wrapping the listener lets onProgressChanged report fromUser as true during trackTouch,
        // because a setProgress call from code would otherwise pass false.
        super.setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress, fromUser || fromTouch);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Calls onSizeChanged again with the current size, which hands the base class the swapped
        // dimensions so it lays out the track and thumb for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they go to the parent instead.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    private void trackTouch(MotionEvent event) {
        // Example: height 220, top and bottom padding 10, max 100. Then available is 200, a touch
        // at y 60 gives y 50, and progress is 100 - (int)(100*50/200) = 75. Touches above or below
        // the track clamp to max or 0.
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        float y = Math.max(0, Math.min(available, event.getY() - getPaddingTop()));
        // When available is 0 or less the result is 0, which avoids dividing by zero.
        int progress = available <= 0 ? 0 : getMax() - (int) (getMax() * y / available);
        // onProgressChanged runs synchronously inside setProgress on the UI thread, so the flag is
        // seen there and then cleared.
        fromTouch = true;
        setProgress(progress);
        fromTouch = false;
    }
}
