/*
 * Reacts to turns of the bass-boost knob. Each turn rotates the knob's icon, and a changed level
 * is saved and sent on. A changed level is saved to shared preferences as strength (level × 100)
 * and sent to MusicPlayerService as an intent. Both the fragment's bassLevel and the stored
 * strength are checked first, so repeated or already-stored levels cause no write or service call.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.bassbosster;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.bassview.Croller;

import java.util.Objects;

public class BassSliderListener implements Croller.onProgressChangedListener {
    /**
     * The fragment whose views, cached level and preferences this listener reads and updates.
     */
    public final FragmentBassBosster owner;

    public BassSliderListener(FragmentBassBosster fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(int progress) {
        // 18 degrees per level, so level 5 turns the icon to 90 degrees.
        owner.style1.setRotation(progress * 18);
        // bassLevel filters out callbacks that repeat the level already handled.
        if (owner.bassLevel != progress) {
            owner.bassLevel = progress;
            // The stored value is strength, so integer division by 100 turns it back into a level:
            // 730 gives 7.
            int i = owner.preferenceUtils.getBassStrength() / 100;
            // Skips the write and the service call when preferences already hold this level, such
            // as when the knob is set from the saved value.
            if (i != progress) {
                PreferenceUtils preferenceUtils = owner.preferenceUtils;
                // Level 5 is stored and sent as 500.
                int strength = progress * 100;
                SharedPreferences.Editor editor = preferenceUtils.sharedPreferences.edit();
                editor.putInt("com.dravevia.mp3dowload.dowloadmusic.BBSLIDER", strength);
                // apply() writes in the background, so the intent below may go out before the
                // value reaches disk.
                editor.apply();
                Intent intent = new Intent(owner.getContext(), MusicPlayerService.class);
                intent.setAction("com.dravevia.mp3dowload.dowloadmusic.ACTION.STRENGTH_BASS");
                intent.putExtra("com.dravevia.mp3dowload.dowloadmusic.STRENGTH_BASSBOOSTER", strength);
                // requireNonNull throws at once if the fragment is detached and has no context.
                Objects.requireNonNull(owner.getContext()).startService(intent);
            }
        }
    }
}
