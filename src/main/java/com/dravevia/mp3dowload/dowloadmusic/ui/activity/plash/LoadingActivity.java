/*
 * Splash screen that waits SPLASH_DELAY (500 ms) and then picks the next screen. openNextScreen
 * checks the write-storage permission: unless it is denied, MainActivity opens with "show_ads" set
 * to true, otherwise PermissionActivity opens. It then plays a slide transition and finishes.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.plash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.PermissionActivity;

/** Splash screen (launcher): goes on to the main screen, or to the permission screen while storage access is missing. */
public class LoadingActivity extends BaseActivity {
    public static final long SPLASH_DELAY = 500L;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        // Posted to the main looper so openNextScreen runs on the UI thread after the delay, by
        // which time the activity may already be closing.
        new Handler(Looper.getMainLooper()).postDelayed(this::openNextScreen, SPLASH_DELAY);
    }

    public void openNextScreen() {
        // If the user left during the delay, no further screen is started.
        if (isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
            startActivity(new Intent(this, MainActivity.class).putExtra("show_ads", true));
        } else {
            startActivity(new Intent(this, PermissionActivity.class));
        }
        // Placed right after startActivity so the transition applies to this switch.
        overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
