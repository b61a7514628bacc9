/*
 * Handles the cancel and confirm buttons of a time picker. On confirm (mode 1) it reads the
 * centered minute and second items from the picker's two layout managers, then builds display text
 * and a millisecond duration and hands both to the picker's listener. On cancel (mode 0) it
 * reports onCancel. Nothing happens in either case when no listener is set.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer;

import android.view.View;

import com.dravevia.mp3dowload.dowloadmusic.R;

public final class TimePickerClickListener implements View.OnClickListener {
    // 0: cancel, 1: confirm the picked time
    public final int mode;
    public final Object picker;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                if (((TimePickerView) this.picker).getListener() != null) {
                    int minutes = ((TimePickerView) this.picker).getMinuteLayoutManager().getCenterItemPosition();
                    int seconds = ((TimePickerView) this.picker).getSecondLayoutManager().getCenterItemPosition();
                    // Positions above 60 are shifted down by 61, so position 65 maps back to 4,
                    // while positions 0 to 60 pass through unchanged.
                    if (minutes > 60) {
                        minutes -= 61;
                    }
                    if (seconds > 60) {
                        seconds -= 61;
                    }
                    String text = minutes + " " + ((TimePickerView) this.picker).getContext().getString(R.string.free_minute) + " " + seconds + " " + ((TimePickerView) this.picker).getContext().getString(R.string.free_second);
                    ((TimePickerView) this.picker).getListener().onTimePicked(text, seconds * 1000 + minutes * 60000);
                    return;
                }
                return;
            }
            throw null;
        } else if (((TimePickerView) this.picker).getListener() != null) {
            ((TimePickerView) this.picker).getListener().onCancel();
        }
    }

    public TimePickerClickListener(int i, Object obj) {
        this.mode = i;
        this.picker = obj;
    }
}
