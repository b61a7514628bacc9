/*
 * Binds the player screen's views into PlayerActivity fields and wires debounced click handlers;
 * unbind reverses this. Eight of the nine clickable views only forward the clicked view to
 * playerActivity.onClickControl. The favorite button has its own logic. In offline mode it toggles
 * the current song in the stored favorites. In online mode it either reports the song as already
 * downloaded, or counts the press toward a rating prompt and queues a download. Each clickable
 * view is kept in a field so unbind can detach its listener.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatSeekBar;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.dravevia.mp3dowload.dowloadmusic.utils.RatePreferenceUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.SwipeViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class PlayerActivity_ViewBinding implements Unbinder {
    public PlayerActivity target;
    /**
     * One stored view per clickable button; unbind needs each of them to remove its listener.
     */
    public View viewPrevious;
    public View viewNext;
    public View viewPlayPause;
    public View viewShuffle;
    public View viewLoop;
    public View viewNowPlaying;
    public View viewMore;
    public View viewBack;
    public View viewFavorite;

    public PlayerActivity_ViewBinding(PlayerActivity playerActivity, View view) {
        this.target = playerActivity;
        // Plain lookups like this fail at construction if the id is missing or the view is not of
        // the stated class.
        playerActivity.pagerControl = Utils.findRequiredViewAsType(view, R.id.pagerControl, "field 'pagerControl'", SwipeViewPager.class);
        playerActivity.navigation = Utils.findRequiredViewAsType(view, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        // Each button follows the same steps: find it as a plain view, cast it into its field with
        // the declared widget type, store it for unbind, and give it a listener that forwards to
        // onClickControl.
        View button = Utils.findRequiredView(view, R.id.btn_priv_big, "field 'btn_priveBig' and method 'onClickControl'");
        playerActivity.btn_priveBig = Utils.castView(button, R.id.btn_priv_big, "field 'btn_priveBig'", ImageView.class);
        this.viewPrevious = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        button = Utils.findRequiredView(view, R.id.btn_next_Big, "field 'btn_NextBig' and method 'onClickControl'");
        playerActivity.btn_NextBig = Utils.castView(button, R.id.btn_next_Big, "field 'btn_NextBig'", ImageView.class);
        this.viewNext = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        button = Utils.findRequiredView(view, R.id.btn_playPause_big, "field 'btn_playPause' and method 'onClickControl'");
        playerActivity.btn_playPause = Utils.castView(button, R.id.btn_playPause_big, "field 'btn_playPause'", ImageView.class);
        this.viewPlayPause = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        button = Utils.findRequiredView(view, R.id.btn_shuffle, "field 'btn_shuffle' and method 'onClickControl'");
        playerActivity.btn_shuffle = Utils.castView(button, R.id.btn_shuffle, "field 'btn_shuffle'", ImageView.class);
        this.viewShuffle = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        button = Utils.findRequiredView(view, R.id.btn_loop, "field 'btn_loop' and method 'onClickControl'");
        playerActivity.btn_loop = Utils.castView(button, R.id.btn_loop, "field 'btn_loop'", ImageView.class);
        this.viewLoop = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        // These four text views and the later lookups get no listener; they are only assigned for
        // the activity to fill.
        playerActivity.tv_timePlaying = Utils.findRequiredViewAsType(view, R.id.time_playing, "field 'tv_timePlaying'", TextView.class);
        playerActivity.tv_duration = Utils.findRequiredViewAsType(view, R.id.duration, "field 'tv_duration'", TextView.class);
        playerActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        playerActivity.tv_artist = Utils.findRequiredViewAsType(view, R.id.tv_artist, "field 'tv_artist'", TextView.class);
        button = Utils.findRequiredView(view, R.id.btn_now_Playing, "field 'btn_now_Playing' and method 'onClickControl'");
        playerActivity.btn_now_Playing = Utils.castView(button, R.id.btn_now_Playing, "field 'btn_now_Playing'", ImageView.class);
        this.viewNowPlaying = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        button = Utils.findRequiredView(view, R.id.btn_more, "field 'btn_more' and method 'onClickControl'");
        playerActivity.btn_more = Utils.castView(button, R.id.btn_more, "field 'btn_more'", ImageView.class);
        this.viewMore = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        playerActivity.rv_nowPlaying = Utils.findRequiredViewAsType(view, R.id.rv_now_playing, "field 'rv_nowPlaying'", RecyclerView.class);
        playerActivity.seekBarSmall = Utils.findRequiredViewAsType(view, R.id.seekbar_small, "field 'seekBarSmall'", AppCompatSeekBar.class);
        // The back button is handled by the same onClickControl dispatcher as the playback
        // controls.
        button = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack' and method 'onClickControl'");
        playerActivity.btnBack = Utils.castView(button, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        this.viewBack = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                playerActivity.onClickControl(clicked);
            }
        });
        // Unlike the others, the favorite button's handler does not go through onClickControl, and
        // its logic runs here against musicService.
        button = Utils.findRequiredView(view, R.id.btn_favorite, "field 'btnFavorite' and method 'onAddToFavorite'");
        playerActivity.btnFavorite = Utils.castView(button, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
        this.viewFavorite = button;
        button.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clicked) {
                boolean found;
                // Offline branch: the favorite list is reloaded from songRepository into
                // musicService.favoriteSongs, then scanned by id for the current song to decide
                // whether this press adds or removes it.
                if (!playerActivity.musicService.isOnline) {
                    playerActivity.musicService.favoriteSongs = playerActivity.musicService.songRepository.getSongs();
                    found = false;
                    // This is a linear search that stops at the first match. On an empty list
                    // found stays false, so the song is added. For example, ids [3, 8] with
                    // current id 8 set found, so the song is removed.
                    for (int i = 0; i < playerActivity.musicService.favoriteSongs.size(); i++) {
                        if (playerActivity.musicService.favoriteSongs.get(i).id == playerActivity.musicService.getCurrentSong().id) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        playerActivity.btnFavorite.setImageResource(R.drawable.shape_favorite_on);
                        // insertSong returning -1 is reported as the song already existing; any
                        // other value is reported as success. The icon is switched before the
                        // insert in both cases.
                        if (playerActivity.songDao.insertSong(playerActivity.musicService.getCurrentSong()) == -1L) {
                            AppUtils.showWarning(playerActivity, playerActivity.getString(R.string.free_song_exist));
                        } else {
                            AppUtils.showSuccess(playerActivity, playerActivity.getString(R.string.free_add_to_love_song_done));
                        }
                    } else {
                        // Removal shows the off icon, deletes the current song through songDao and
                        // always reports success.
                        playerActivity.btnFavorite.setImageResource(R.drawable.shape_favorite_off);
                        playerActivity.songDao.deleteSong(playerActivity.musicService.getCurrentSong());
                        AppUtils.showSuccess(playerActivity, playerActivity.getString(R.string.free_delete_love_song_done));
                    }
                    // Runs after both the insert and the delete paths, so the service is refreshed
                    // whichever way the toggle went.
                    playerActivity.musicService.reloadFavorites();
                } else if (AppUtils.isDownloaded(playerActivity, playerActivity.musicService.onlineSong)) {
                    AppUtils.showSuccess(playerActivity, playerActivity.getString(R.string.free_this_song_downloaded));
                } else {
                    // The rating prompt is considered only when ConfigApp does not hide rating and
                    // the stored don't-show flag is unset.
                    if (!ConfigApp.getInstance(playerActivity).isRateHidden() && !RatePreferenceUtils.getInstance(playerActivity).preferences.getBoolean("PREF_DONT_SHOW_RATE_gaudio", false)) {
                        RatePreferenceUtils ratePreferenceUtils = RatePreferenceUtils.getInstance(playerActivity);
                        SharedPreferences.Editor editor = ratePreferenceUtils.preferences.edit();
                        // Each qualifying press increments the stored counter first. The check
                        // below reads the new value, because apply updates the in-memory
                        // preferences at once.
                        editor.putInt("PREF_TIME_COUNT_START_APP_gaudio", ratePreferenceUtils.preferences.getInt("PREF_TIME_COUNT_START_APP_gaudio", 0) + 1);
                        editor.apply();
                        // The dialog opens when the counter is a multiple of 5 and at least
                        // 1,800,000 ms (30 minutes) have passed since the stored later-timestamp,
                        // which defaults to 0. For example, counter 10 with a timestamp 40 minutes
                        // old shows it, while counter 11, or counter 10 with a timestamp 20
                        // minutes old, does not.
                        if (RatePreferenceUtils.getInstance(playerActivity).preferences.getInt("PREF_TIME_COUNT_START_APP_gaudio", 0) % 5 == 0 && System.currentTimeMillis() - RatePreferenceUtils.getInstance(playerActivity).preferences.getLong("PREF_TIME_LATTER_30_MINgspro", 0L) >= 1800000L) {
                            // A new dialog is built on each qualifying press and stored in
                            // rateDialog, replacing any earlier one.
                            playerActivity.rateDialog = new Dialog(playerActivity);
                            playerActivity.rateDialog.requestWindowFeature(1);
                            playerActivity.rateDialog.setContentView(R.layout.rating_dialog);
                            // A transparent window background lets the rating_dialog layout supply
                            // its own look.
                            playerActivity.rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            playerActivity.rateDialog.getWindow().setLayout(-1, -2);
                            TextView rateNowButton = playerActivity.rateDialog.findViewById(R.id.rate);
                            TextView rateLaterButton = playerActivity.rateDialog.findViewById(R.id.later);
                            // The three dialog buttons forward to the activity's never, now and
                            // later handlers, which decide what each choice stores.
                            playerActivity.rateDialog.findViewById(R.id.cancel).setOnClickListener(v -> playerActivity.onRateNeverClick(v));
                            rateNowButton.setOnClickListener(v -> playerActivity.onRateNowClick(v));
                            rateLaterButton.setOnClickListener(v -> playerActivity.onRateLaterClick(v));
                            playerActivity.rateDialog.show();
                        }
                    }
                    // The download is attempted whether or not the dialog appeared; without a
                    // network, only an error message is shown.
                    if (AppUtils.isNetworkAvailable(playerActivity)) {
                        Intent intent = new Intent(playerActivity, DownloadMp3Service.class);
                        intent.setAction("com.dravevia.mp3dowload.dowloadmusic.action.addqueedownload");
                        // The online song is passed as Extra_video with the add-to-queue action,
                        // and a downloading message is shown at once.
                        intent.putExtra("Extra_video", playerActivity.musicService.onlineSong);
                        playerActivity.startService(intent);
                        AppUtils.showSuccess(playerActivity, playerActivity.getString(R.string.free_downloading));
                    } else {
                        AppUtils.showError(playerActivity, playerActivity.getString(R.string.free_check_connection));
                    }
                }
            }
        });
        // The loading views and sliding panel are assigned here and need no listener.
        playerActivity.viewLoading = Utils.findRequiredViewAsType(view, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
        playerActivity.bufferView = Utils.findRequiredViewAsType(view, R.id.buffer_view, "field 'bufferView'", AVLoadingIndicatorView.class);
        playerActivity.mSliding = Utils.findRequiredViewAsType(view, R.id.mSlidingUpPanel, "field 'mSliding'", SlidingUpPanelLayout.class);
        playerActivity.tvCountDownload = Utils.findRequiredViewAsType(view, R.id.tvCountDownload, "field 'tvCountDownload'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is cleared at the start of the first.
        PlayerActivity playerActivity = this.target;
        if (playerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every bound field is nulled so the activity no longer holds these views after unbind.
        playerActivity.pagerControl = null;
        playerActivity.navigation = null;
        playerActivity.btn_priveBig = null;
        playerActivity.btn_NextBig = null;
        playerActivity.btn_playPause = null;
        playerActivity.btn_shuffle = null;
        playerActivity.btn_loop = null;
        playerActivity.tv_timePlaying = null;
        playerActivity.tv_duration = null;
        playerActivity.tv_name = null;
        playerActivity.tv_artist = null;
        playerActivity.btn_now_Playing = null;
        playerActivity.btn_more = null;
        playerActivity.rv_nowPlaying = null;
        playerActivity.seekBarSmall = null;
        playerActivity.btnBack = null;
        playerActivity.btnFavorite = null;
        playerActivity.viewLoading = null;
        playerActivity.bufferView = null;
        playerActivity.mSliding = null;
        playerActivity.tvCountDownload = null;
        // Each of the nine listeners captures playerActivity, so each is detached before its
        // stored view reference is dropped. Otherwise the views would keep the activity reachable.
        this.viewPrevious.setOnClickListener(null);
        this.viewPrevious = null;
        this.viewNext.setOnClickListener(null);
        this.viewNext = null;
        this.viewPlayPause.setOnClickListener(null);
        this.viewPlayPause = null;
        this.viewShuffle.setOnClickListener(null);
        this.viewShuffle = null;
        this.viewLoop.setOnClickListener(null);
        this.viewLoop = null;
        this.viewNowPlaying.setOnClickListener(null);
        this.viewNowPlaying = null;
        this.viewMore.setOnClickListener(null);
        this.viewMore = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewFavorite.setOnClickListener(null);
        this.viewFavorite = null;
    }
}
