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
        MusicPlayerService musicPlayerService = this.playerService;
        SharedPreferences.Editor editor = musicPlayerService.configApp.prefs.edit();
        editor.putBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_TIMEOFF", false);
        editor.apply();
        musicPlayerService = this.playerService;
        CommonUtils.putIntPreference(musicPlayerService.configApp.prefs, "com.dravevia.mp3dowload.dowloadmusic.TIMER", 0);
        SimpleExoPlayer player = this.playerService.player;
        if (player != null && player.getPlayWhenReady()) {
            this.playerService.pausePlayback();
        }
    }

    @Override
    public void onTick(long l) {
        CharSequence charSequence = this.playerService.getString(R.string.free_turn_offtimmer) + ": " + AppUtils.formatDuration(l);
        if (this.playerService.timerText != null) {
            this.playerService.timerText.setText(charSequence);
        }
    }
}
