/*
 * Binds two-digit numbers for a scrolling time picker. Position modulo CYCLE gives the value, so
 * 0..60 appears twice over 122 positions. The cell at selectedPosition is drawn bold and fully
 * opaque; all others are normal at 40% alpha.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;

import java.util.Locale;

/** Number cells 0..60 of the sleep-timer carousels; the range is held twice so the picker can start in the middle. */
public class TimePickerAdapter extends RecyclerView.Adapter<TimePickerAdapter.TimeViewHolder> {
    public static final int CYCLE = 61;
    public Context context;
    /**
     * -1 matches no position, so nothing is highlighted until it is set; a new value shows only
     * after the cells rebind.
     */
    public int selectedPosition = -1;

    public TimePickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // 61 values twice gives 122 items.
        return CYCLE * 2;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_picker, parent, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        // Position 65 shows "04" because 65 % 61 = 4; Locale.US keeps the digits ASCII.
        holder.tvTimeValue.setText(String.format(Locale.US, "%02d", position % CYCLE));
        boolean selected = position == selectedPosition;
        holder.tvTimeValue.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.tvTimeValue.setAlpha(selected ? 1f : 0.4f);
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTimeValue;

        public TimeViewHolder(View itemView) {
            super(itemView);
            tvTimeValue = itemView.findViewById(R.id.tvTimeValue);
        }
    }
}
