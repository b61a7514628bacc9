/*
 * Builds a picker of two vertical carousels, one for minutes and one for seconds, with a cancel
 * and a set button beneath them. init inflates the layout first, because every findViewById after
 * it looks inside the inflated views. Each carousel gets its own TimePickerAdapter, a zoom effect,
 * a CenterScrollListener and a TimePickerSelectionListener tagged with mode 0 for minutes or 1 for
 * seconds. The two buttons get a TimePickerClickListener tagged 0 for cancel and 1 for set, and
 * each is given this view. The owner installs a TimePickerListener with setListener and can read
 * both layout managers through their getters.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.dravevia.mp3dowload.dowloadmusic.R;

import kotlin.jvm.internal.Ref;

/** Sleep-timer picker: a minute carousel and a second carousel with cancel / confirm buttons. */
public class TimePickerView extends LinearLayout {
    /**
     * Null until setListener is called; the click listeners hold this view rather than the
     * listener, so a listener set after init can still be reached through it.
     */
    public TimePickerListener listener;
    public CarouselLayoutManager minuteLayoutManager;
    public CarouselLayoutManager secondLayoutManager;

    public TimePickerView(Context context) {
        super(context);
        init();
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_time_picker, this, true);
        minuteLayoutManager = setupCarousel(findViewById(R.id.rvMinute), 0);
        secondLayoutManager = setupCarousel(findViewById(R.id.rvSecond), 1);
        findViewById(R.id.btnCancelTimer).setOnClickListener(new TimePickerClickListener(0, this));
        findViewById(R.id.btnSetTimer).setOnClickListener(new TimePickerClickListener(1, this));
    }

    private CarouselLayoutManager setupCarousel(RecyclerView recyclerView, int mode) {
        // A one-element holder from the Kotlin runtime; the selection listener receives the
        // holder, and the holder carries this carousel's adapter.
        Ref.ObjectRef<TimePickerAdapter> adapter = new Ref.ObjectRef<>();
        adapter.element = new TimePickerAdapter(getContext());
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.VERTICAL);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.addOnItemSelectionListener(new TimePickerSelectionListener(mode, adapter));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter.element);
        recyclerView.addOnScrollListener(new CenterScrollListener());
        // value 0 of the second copy of the range, so the list can be scrolled both ways
        recyclerView.scrollToPosition(TimePickerAdapter.CYCLE);
        return layoutManager;
    }

    public TimePickerListener getListener() {
        return listener;
    }

    public void setListener(TimePickerListener listener) {
        this.listener = listener;
    }

    public CarouselLayoutManager getMinuteLayoutManager() {
        return minuteLayoutManager;
    }

    public CarouselLayoutManager getSecondLayoutManager() {
        return secondLayoutManager;
    }

    public interface TimePickerListener {
        void onTimePicked(String time, int millis);

        void onCancel();
    }
}
