/*
 * Holds an integer progress clamped to 0..max and draws it as a 300-degree arc: a faint full
 * track, a coloured arc up to the value, and a dot at the value's angle. Touch down and move turn
 * the finger's angle around the view centre into progress through progressAt. setProgress notifies
 * the listener only when the clamped value actually changes. While the user drags, the parent is
 * told not to intercept, so a scrolling container does not steal the gesture.
 */
package com.dravevia.mp3dowload.dowloadmusic.widget.bassview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Rotary knob: dragging around the centre sets a progress of 0..max (bass boost / 3D effect strength). */
public class Croller extends View {
    /** The knob turns over 300 degrees, from -150 (progress 0) to +150 (progress max), 0 being 12 o'clock. */
    private static final float SWEEP = 300f;

    /**
     * Drawing and progressAt both scale progress against max, so with max 10 each step spans 30
     * degrees.
     */
    private int max = 10;
    private int progress = 0;
    private onProgressChangedListener mProgressChangeListener;

    /**
     * The paints and the oval are created once and only reconfigured in onDraw, so no objects are
     * allocated per frame.
     */
    private final Paint backCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public Croller(Context context) {
        super(context);
        init();
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Croller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        backCirclePaint.setStyle(Paint.Style.STROKE);
        backCirclePaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4081"));
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        mProgressChangeListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 15 with max 10 becomes 10. The listener fires only
        // when the clamped value differs from the current one, but the view redraws either way.
        int value = Math.max(0, Math.min(max, progress));
        if (value != this.progress) {
            this.progress = value;
            if (mProgressChangeListener != null) {
                mProgressChangeListener.onProgressChanged(value);
            }
        }
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraws so the progress arc's alpha, which onDraw sets from isEnabled, shows the new
        // state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The knob fits the smaller side of the padded area, so it stays round in a view that is
        // not square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is a sixteenth of the size. The radius pulls in by one full stroke, so the
        // stroke, which is centred on the radius, stays inside the square with half a stroke to
        // spare.
        float stroke = size / 16f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        backCirclePaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setAlpha(isEnabled() ? 255 : 80);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles: 0 = 3 o'clock, clockwise; 12 o'clock = -90
        float start = -90f - SWEEP / 2f;
        // start is -90 - 150 = -240, which in canvas angles is 7 o'clock, so the track leaves a
        // 60-degree gap at the bottom.
        canvas.drawArc(oval, start, SWEEP, false, backCirclePaint);
        // Example: max 10 and progress 5 give a 150-degree sweep, ending at -240 + 150 = -90,
        // straight up. A max of 0 draws no arc.
        float sweep = max == 0 ? 0 : SWEEP * progress / max;
        canvas.drawArc(oval, start, sweep, false, progressPaint);
        double angle = Math.toRadians(start + sweep);
        // The dot sits two strokes inside the arc radius, at the angle where the progress arc
        // ends.
        float indicatorRadius = radius - stroke * 2;
        canvas.drawCircle(cx + (float) (indicatorRadius * Math.cos(angle)), cy + (float) (indicatorRadius * Math.sin(angle)),
                stroke / 1.5f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking over the drag until the
                // finger lifts or the gesture is cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Any other action falls through to View's default handling.
        return super.onTouchEvent(event);
    }

    private int progressAt(float x, float y) {
        // Measured from the centre of the whole view, with padding ignored.
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // 0 at 12 o'clock, clockwise positive, in (-180, 180]
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        // Angles in the bottom gap, beyond either end of the arc, clamp to the nearer end.
        double clamped = Math.max(-SWEEP / 2f, Math.min(SWEEP / 2f, degrees));
        // Example: max 10 and a finger at 3 o'clock (90 degrees) give (90 + 150) / 300 * 10 = 8.
        return (int) Math.round((clamped + SWEEP / 2f) / SWEEP * max);
    }
}
