/*
 * Hosts the download screen: a toolbar, tabs and a pager holding the downloading fragment, plus a
 * toolbar action that scans music folders and offers to open the download folder. onCreate binds
 * the views, may show an interstitial, reads the intent extras and builds the pager. The folder
 * action starts an asynchronous scan whose callback shows either a confirmation dialog or a
 * message. Both routes to the song list go through an interstitial request. onDestroy tears down
 * the dialog and the scan so their callbacks don't act on a finished screen.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.PagerAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.listener.IntentInterface;
import com.dravevia.mp3dowload.dowloadmusic.model.Folder;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.loader.ScanningFolderAsync;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading.DownloadingFragment;
import com.dravevia.mp3dowload.dowloadmusic.utils.AdsUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class DownloadManagerActivity extends BaseActivity implements IntentInterface {
    @BindView(R.id.mToolbar) public Toolbar toolbar;
    @BindView(R.id.tabLayout) public TabLayout tabLayout;
    @BindView(R.id.viewPager) public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    /**
     * Replaced on each showFolderDownloadDialog call; kept so onDestroy can dismiss it.
     */
    public Dialog downloadDialog;
    /**
     * Holds the last scan started from the folder action; it is cancelled in onDestroy.
     */
    public ScanningFolderAsync scanTask;
    /**
     * Set from the "noti" extra; it changes what back does.
     */
    public boolean fromNotification = false;
    /**
     * Reused across scans: each scan's results clear it and refill it.
     */
    public ArrayList<Folder> folderList = new ArrayList<>();
    /**
     * Default selection until a scan finds the download folder, when it is replaced by the
     * matching entry from folderList.
     */
    public Folder selectedFolder = new Folder("GS MUSIC DOWNLOADER", 0, "", -1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        // Binding has to follow setContentView, since the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        BaseActivity.setupToolbar(toolbar, this);

        // The interstitial is requested only when the launcher set "show_ads". Both callbacks are
        // empty, so the screen carries on the same way whether the ad closes or fails.
        if (getIntent().getBooleanExtra("show_ads", false)) {
            AdsUtils.getInstance().showInterstitial(new AdsUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailed() {

                }
            });
        }
        fromNotification = getIntent().getBooleanExtra("noti", false);

        setSupportActionBar(toolbar);

        //Init Fragment
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new DownloadingFragment(), getString(R.string.free_downloading));
        viewPager.setAdapter(pagerAdapter);
        // With one fragment added, getCount() - 1 is 0, and ViewPager raises any limit below 1 to
        // its default of 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        // The "page" extra picks the starting tab and defaults to 0, the only page added here.
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page);
        tabLayout.setupWithViewPager(viewPager);

        // The toolbar's navigation arrow goes through onBackPressed, so the notification case
        // applies to it too.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_folder) {
            // Computed before the scan starts, so the callback compares every folder against this
            // one fixed path.
            String musicPath = AppUtils.getDownloadFolder(this);

            //Scan complete, show folder download confirmation
            scanTask = new ScanningFolderAsync(this, folders -> {
                folderList.clear();
                folderList.addAll(folders);
                boolean isFolderExist = false;
                // Linear search by exact string equality of paths. The first match wins and
                // becomes selectedFolder, and a path that differs even by a trailing slash does
                // not match.
                for (int i = 0; i < folderList.size(); i++) {
                    if (folderList.get(i).path.equals(musicPath)) {
                        isFolderExist = true;
                        selectedFolder = folderList.get(i);
                        break;
                    }
                }
                if (isFolderExist) {
                    if (true) {
                        showFolderDownloadDialog(selectedFolder);
                    } else {
                        openListSongActivity(selectedFolder);
                    }
                } else {
                    // No scanned folder has the download path, so only a message is shown.
                    showMessage(getString(R.string.free_empty_downloaded));
                }
            });
            // Returns at once; the dialog or the message appears later, when the scan's callback
            // runs.
            scanTask.execute();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Both ad outcomes start the song list with the folder under "folder_extra", so a failed ad
     * does not block navigation.
     */
    public void openListSongActivity(Folder folder) {
        AdsUtils.getInstance().showInterstitial(new AdsUtils.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(DownloadManagerActivity.this, ListSongActivity.class);
                intent.putExtra("folder_extra", folder);
                startActivity(intent);
            }

            @Override
            public void onAdFailed() {
                Intent intent = new Intent(DownloadManagerActivity.this, ListSongActivity.class);
                intent.putExtra("folder_extra", folder);
                startActivity(intent);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showFolderDownloadDialog(Folder folder) {
        // A new Dialog is built on every call and replaces the field, so onDestroy only sees the
        // latest one.
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.dialog_folder_download);
        Window window = downloadDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Clears the blur flag so the content behind the dialog is not blurred.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(attributes);
        // Changed on the live attributes object after setAttributes, and before show().
        downloadDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps don't dismiss the dialog; only its two buttons close it.
        downloadDialog.setCancelable(false);

        TextView tvLocation = downloadDialog.findViewById(R.id.text_location);
        // Shows the download folder path. This equals folder.path, because the scan matched on
        // that same string.
        String text = getString(R.string.free_location_header2) + "\n" + AppUtils.getDownloadFolder(DownloadManagerActivity.this);
        tvLocation.setText(text);

        Button btnOpen = downloadDialog.findViewById(R.id.button_open);
        Button btnCancel = downloadDialog.findViewById(R.id.button_cancel);
        // Cancel dismisses the dialog first, then requests an interstitial only when the network
        // is available; nothing else follows.
        btnCancel.setOnClickListener(v -> {
            downloadDialog.dismiss();
            if (AppUtils.isNetworkAvailable(this)) {
                AdsUtils.getInstance().showInterstitial(new AdsUtils.AdCloseListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailed() {

                    }
                });
            }
        });
        // Open repeats openListSongActivity's flow: dismiss, request an ad, then start the song
        // list whichever way the ad ends.
        btnOpen.setOnClickListener(v -> {
            downloadDialog.dismiss();
            AdsUtils.getInstance().showInterstitial(new AdsUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(DownloadManagerActivity.this, ListSongActivity.class);
                    intent.putExtra("folder_extra", folder);
                    startActivity(intent);
                }

                @Override
                public void onAdFailed() {
                    Intent intent = new Intent(DownloadManagerActivity.this, ListSongActivity.class);
                    intent.putExtra("folder_extra", folder);
                    startActivity(intent);
                }
            });
        });
        downloadDialog.show();
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, back starts MainActivity with a slide
        // transition and finishes this screen instead of the normal back behaviour.
        if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_download, menu);
        // Returning true makes the inflated menu appear, including the folder action.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before the activity's window goes keeps the dialog's window
        // from leaking.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        if (scanTask != null) {
            scanTask.cancel(true); // its result would open a dialog on this closed screen
        }
    }

    /**
     * Lets callers that hold this activity as an IntentInterface start activities through it.
     */
    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }
}
