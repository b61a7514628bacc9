/*
 * Confirm handler for the headphone hint dialog. It stores true under the tooltip preference key
 * and closes the dialog, so code reading that key can tell the hint was confirmed.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;

/** "Use headphones" hint shown once on the effect pages of the player. */
public class DialogTooltipHeadphone {
    public Context context;

    public DialogTooltipHeadphone(Context context) {
        this.context = context;
    }

    public void onConfirmClick(Dialog dialog, View view) {
        PreferenceUtils.getInstance(context).sharedPreferences.edit()
                .putBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_TOOLTIP_HEADPHONE", true)
                .apply();
        dialog.dismiss();
    }
}
