/*
 * Countdown for the sleep timer. Each tick writes the remaining time into the service's timer
 * label. On expiry it clears the label, resets the two stored timer preferences and pauses
 * playback if it is running. The label may be null, and it is then skipped on both paths.
 */
package com.dravevia.mp3dowload.dowloadmusic.service;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.util.CommonUtils;

public class SleepTimer extends CountDownTimer {
    public final MusicPlayerService playerService;

    public SleepTimer(MusicPlayerService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.playerService = service;
    }

    @Override
    public void onFinish() {
        if (this.playerService.timerText != null) {
            this.playerService.timerText.setText("");
        }
        // Both preferences are reset, PREF_TIME_OFF to false and PREF_TIMER to 0, so the stored
        // state no longer shows an active timer.
        SharedPreferences.Editor editor = this.playerService.configApp.prefs.edit();
        editor.putBoolean(MusicPlayerService.PREF_TIME_OFF, false);
        editor.apply();
        CommonUtils.putIntPreference(this.playerService.configApp.prefs, MusicPlayerService.PREF_TIMER, 0);
        SimpleExoPlayer player = this.playerService.player;
        // Pauses only when a player exists and is set to play; a paused or absent player is left
        // alone.
        if (player != null && player.getPlayWhenReady()) {
            this.playerService.pausePlayback();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is the localized label plus the remaining milliseconds formatted by
        // AppUtils.formatDuration.
        CharSequence charSequence = this.playerService.getString(R.string.free_turn_offtimmer) + ": " + AppUtils.formatDuration(millisUntilFinished);
        if (this.playerService.timerText != null) {
            this.playerService.timerText.setText(charSequence);
        }
    }
}
