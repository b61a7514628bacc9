/*
 * Shows a TimePickerView in a title-less dialog. On a pick it also sets PREF_TIME_OFF, sends
 * ACTION_TIMER to the service and closes; on cancel it only closes. In every case the dismiss
 * listener passes the picked label to the caller.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;

import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;

/** Sleep-timer dialog: the picked time (ms) is stored in PREF_TIMER and MusicPlayerService starts its count-down. */
public class DialogTimePicker {
    public static void showDialogTimePicker(Context context, DialogPickerListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TimePickerView timePickerView = new TimePickerView(context);
        dialog.setContentView(timePickerView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // One-slot array so the anonymous listener can store the label that the dismiss listener
        // reads; after a cancel or back press it stays null and onTimerSelected receives null.
        String[] pickedTime = new String[1];
        timePickerView.setListener(new TimePickerView.TimePickerListener() {
            @Override
            public void onTimePicked(String time, int millis) {
                pickedTime[0] = time;
                SharedPreferences.Editor editor = ConfigApp.getInstance(context).prefs.edit();
                editor.putBoolean(MusicPlayerService.PREF_TIME_OFF, true);
                editor.putInt(MusicPlayerService.PREF_TIMER, millis);
                // The preferences are written before the intent is sent, so the service sees the
                // new values when it handles ACTION_TIMER.
                editor.apply();
                Intent intent = new Intent(context, MusicPlayerService.class);
                intent.setAction(MusicPlayerService.ACTION_TIMER);
                context.startService(intent);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(d -> listener.onTimerSelected(pickedTime[0]));
        dialog.show();
    }
}
