/*
 * Lists the device's music folders and fills a native ad slot above them. onCreate binds the
 * views, gives the RecyclerView a FolderAdapter that reports clicks to this activity, and starts
 * one native ad request. onResume calls loadData, which runs a new ScanningFolderAsync. When the
 * scan finishes, its callback runs on the main thread, replaces the adapter's folders and shows or
 * hides the empty label. Because the scan runs on every resume, the list is rebuilt each time the
 * screen comes back.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.FolderAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivityLoader;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.loader.ScanningFolderAsync;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants;
import com.dravevia.nativeadsbig.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Music folders of the device; a folder opens its songs in ListSongActivity (see FolderAdapter).
 */
public class ActivityFolder extends BaseActivityLoader implements FolderAdapter.OnItemFolderClickListener {
    @BindView(R.id.rv) public RecyclerView rv_folder;
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.native_view) public TemplateView native_view;
    @BindView(R.id.tvEmpty) public TextView tvEmpty;
    public FolderAdapter folderAdapter;
    /**
     * Holds the latest scan; each loadData call replaces it with a fresh task.
     */
    public ScanningFolderAsync scanTask;

    @Override
    public void loadData() {
        // The callback runs from onPostExecute on the main thread, so it may touch the adapter and
        // views directly.
        scanTask = new ScanningFolderAsync(this, folders -> {
            // Clearing first makes the list match only the newest scan; without it every resume
            // would append the same folders again.
            folderAdapter.folders.clear();
            folderAdapter.folders.addAll(folders);
            folderAdapter.notifyDataSetChanged();
            // An empty result, for example when the scan had no storage access and returned
            // nothing, shows tvEmpty instead of the list.
            tvEmpty.setVisibility(folders.size() > 0 ? View.GONE : View.VISIBLE);
        });
        // An AsyncTask instance runs only once, which is why loadData builds a new task each time.
        scanTask.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        // Binding has to follow setContentView so the @BindView fields find views in the inflated
        // layout; everything below needs rv_folder and native_view to be set.
        ButterKnife.bind(this);
        BaseActivity.setupTopBar(mToolbar, this);

        // The activity is passed both as the context and as the folder click listener.
        folderAdapter = new FolderAdapter(this, this);
        // Lets the RecyclerView skip re-measuring itself when items change.
        rv_folder.setHasFixedSize(true);
        rv_folder.setLayoutManager(new LinearLayoutManager(this));
        rv_folder.setAdapter(folderAdapter);

        // Native ad shown in native_view
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.ads_native))
                .withNativeAdOptions(adOptions)
                .forUnifiedNativeAd(unifiedNativeAd -> native_view.setNativeAd(unifiedNativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Hides the slot when no ad arrives, so the layout keeps no empty box.
                        native_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        native_view.setVisibility(View.VISIBLE);
                        // Plays one bounce-in over 1000 ms (repeat 0) when the ad appears.
                        YoYo.with(Techniques.BounceInDown).duration(1000).repeat(0).playOn(native_view);
                    }
                });
        // getTestDeviceIds returns an empty list, so no test devices are set; the null check keeps
        // addAll from throwing.
        List<String> testDeviceIds = new ArrayList<>();
        List<String> device = AppConstants.getTestDeviceIds();
        if (device != null) {
            testDeviceIds.addAll(device);
        }
        // The configuration is set before loadAd so that this request already uses it.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, since onResume always follows it, so the first load
        // happens here.
        loadData();
    }
}
