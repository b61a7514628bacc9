/*
 * Callback that hands back the time string chosen in a timer picker.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer;

public interface DialogPickerListener {
    void onTimerSelected(String time);
}
