/*
 * Base for the app's screens, with static helpers that wire a back button, toolbar, top bar or
 * drawer to the activity. Between onStart and onStop it registers with the default EventBus, but
 * only when the subclass has public @Subscribe methods. A song waiting in pendingSong for the
 * write-settings permission is made the ringtone on the next onResume once writing is allowed. It
 * also has toast helpers, banner ads, a store rating link, and mini-player callbacks that become
 * action intents to MusicPlayerService.
 */
package com.dravevia.mp3dowload.dowloadmusic.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.listener.IntentInterface;
import com.dravevia.mp3dowload.dowloadmusic.model.Song;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity implements IntentInterface, PlayerView.PlayerListener {
    /**
     * Ad unit id that loadBanner gives every banner.
     */
    public static final String BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111";

    public long lastClickTime = 0;
    // song waiting for the "modify system settings" permission to become a ringtone
    public Song pendingSong;

    public static boolean hasSubscriberMethods(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public static void setupBackButton(ImageButton button, Activity activity) {
        button.setOnClickListener(v -> activity.onBackPressed());
    }

    /**
     * Hides the action bar title and turns the up arrow into a back press.
     */
    public static void setupToolbar(Toolbar toolbar, AppCompatActivity activity) {
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar can still be null, so the display flags are set only when a bar
        // exists.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    /**
     * A Toolbar reacts through its navigation icon, while any other view reacts to a tap on the
     * whole view.
     */
    public static void setupTopBar(View view, Activity activity) {
        if (view instanceof Toolbar) {
            ((Toolbar) view).setNavigationOnClickListener(v -> activity.onBackPressed());
        } else {
            view.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    /**
     * Unlocks the drawer and closes the soft keyboard whenever the drawer finishes opening.
     */
    public void setupDrawer(DrawerLayout drawer, Activity activity) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }
        });
    }

    public void setupOnStart() {
        // EventBus rejects a second registration of the same object, so registration is skipped
        // when already registered.
        if (hasSubscriberMethods(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupOnStart();
    }

    @Override
    protected void onStop() {
        // Unregisters only when registered, so screens without subscribers pass through cleanly.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from Settings.ACTION_MANAGE_WRITE_SETTINGS
        if (pendingSong != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this))) {
            setAsRingtone(pendingSong);
            // Cleared after the attempt, so the ringtone is not set again on every later resume.
            pendingSong = null;
        }
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path, marks it
     * IS_RINGTONE and makes it the default ringtone. The success message is followed by an early
     * return; a missing row, a null cursor or any exception falls through to the error message.
     */
    @SuppressWarnings("deprecation")
    public void setAsRingtone(Song song) {
        File file = new File(song.path);
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(song.path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        try (Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The row id from the single selected column is appended to the content URI to
                // address that one song.
                Uri uri = Uri.withAppendedPath(contentUri, cursor.getString(0));
                getContentResolver().update(uri, values, null, null);
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                AppUtils.showSuccess(this, R.string.free_successful);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showError(this, R.string.free_error);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast but with the long duration.
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Initializes the ads SDK with the app id from string resources.
     */
    public void loadAds() {
        MobileAds.initialize(this, getString(R.string.ads_app_id));
    }

    /**
     * Builds a new banner on each call and empties the container first, so the container never
     * holds more than one banner.
     */
    public void loadBanner(FrameLayout container) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the app's store page through the market scheme; when no activity handles that scheme,
     * it opens the store web page instead.
     */
    public void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Lets fragments start an activity through the host activity.
     */
    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Each mini-player button becomes a startService call carrying the action; MusicPlayerService
     * acts on it.
     */
    public void sendPlayerAction(String action) {
        Intent intent = new Intent(this, MusicPlayerService.class);
        intent.setAction(action);
        startService(intent);
    }

    // mini player (PlayerView) callbacks
    @Override
    public void onPlayPauseClick() {
        sendPlayerAction(MusicPlayerService.ACTION_PLAY_PAUSE);
    }

    @Override
    public void onNextClick() {
        sendPlayerAction(MusicPlayerService.ACTION_NEXT);
    }

    @Override
    public void onPreviousClick() {
        sendPlayerAction(MusicPlayerService.ACTION_PREVIOUS);
    }
}
