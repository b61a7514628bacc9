/*
 * Shows the current download and the queue of waiting downloads by binding to DownloadMp3Service
 * in onStart and unbinding in onStop. When the connection comes up, the fragment hands the service
 * its views and itself. It then fills title, progress, pause/resume icon, waiting list and empty
 * states from the service's fields. The public methods updateDownloadProgress, setupWaitingList
 * and setRestartVisible take later data. Button taps only send action intents to the service, and
 * only when a network is available. It also loads a native ad into native_view. The open-folder
 * button scans folders in the background and opens the download folder's song list after an
 * interstitial.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.DownloadWaittingAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.Folder;
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.ListSongActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder.loader.ScanningFolderAsync;
import com.dravevia.mp3dowload.dowloadmusic.utils.AdsUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants;
import com.dravevia.nativeadsbig.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DownloadingFragment extends BaseFragment implements DownloadWaittingAdapter.OnItemWaitDownloadClick {
    /**
     * Replaced by a new adapter each time setupWaitingList runs.
     */
    public DownloadWaittingAdapter waitingAdapter;
    @BindView(R.id.img_Thumb)
    public ImageView img_Thumb;
    @BindView(R.id.tv_Title)
    public TextView tv_Title;
    @BindView(R.id.progressDownload)
    public RoundCornerProgressBar progressDownload;
    @BindView(R.id.tv_Artist)
    public TextView tv_Artist;
    @BindView(R.id.btnPauseResume)
    public ImageView btnPauseResume;
    @BindView(R.id.btnStop)
    public ImageView btnStop;

    @BindView(R.id.rv_waiting)
    public RecyclerView rv_waiting;

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    @BindView(R.id.btnRestart)
    public TextView btnRestart;
    @BindView(R.id.tvPath)
    public TextView tvPath;
    @BindView(R.id.btnOpenFolder)
    public TextView btnOpenFolder;
    /**
     * Result of the last folder scan, cleared and refilled in the scan callback.
     */
    public ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Stays at this placeholder until a scan finds a folder whose path equals the download folder.
     */
    public Folder selectedFolder = new Folder("GS MUSIC DOWNLOADER", 0, "", -1);
    /**
     * scan async task
     */
    public ScanningFolderAsync folderScanTask;

    @BindView(R.id.view_downloading)
    public ConstraintLayout view_downloading;
    @BindView(R.id.viewLoading)
    public AVLoadingIndicatorView viewLoading;

    @BindView(R.id.tv_no_process)
    public TextView tv_no_process;
    @BindView(R.id.root_download)
    public FrameLayout root_download;

    @BindView(R.id.native_view)
    public TemplateView native_view;

    @BindView(R.id.tv_downloading)
    public TextView tv_downloading;
    @BindView(R.id.tv_waiting)
    public TextView tv_waitting;
    /**
     * Null until onServiceConnected runs; the connection callback reads every field it uses from
     * it.
     */
    public DownloadMp3Service downloadService;
    /**
     * Set from bindService's return in onStart and again once connected, and checked in onStop
     * before unbinding.
     */
    public boolean serviceBound = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes the service returns a DownloadServiceBinder; any other binder fails the
            // cast.
            DownloadMp3Service.DownloadServiceBinder binder = (DownloadMp3Service.DownloadServiceBinder) service;
            downloadService = binder.getService();
            // hand the views to the service so it can update them while downloading
            downloadService.btnStop = btnStop;
            downloadService.viewDownloading = view_downloading;
            // Gives the service a reference to this fragment, used on the next lines to call
            // setupWaitingList.
            downloadService.downloadingFragment = DownloadingFragment.this;
            downloadService.progressDownload = progressDownload;
            downloadService.emptyView = emptyView;
            downloadService.rootDownload = root_download;
            downloadService.btnPauseResume = btnPauseResume;
            downloadService.viewLoading = viewLoading;
            downloadService.tvNoProcess = tv_no_process;
            // showSongInfo does nothing when the service has no audio detail yet.
            showSongInfo(downloadService.audioDetail);
            // The float progress is truncated, so 42.7 shows as 42.
            downloadService.progressDownload.setProgress((int) downloadService.progress);
            downloadService.downloadingFragment.setupWaitingList(downloadService.getWaitingList());
            // With a task in progress, the download panel stays visible. The icon offers resume
            // when the task is paused, invalid or failed, and offers pause otherwise.
            if (downloadService.downloadTask != null) {
                // The status is looked up again for each of the three comparisons, by download id
                // and file path.
                if (FileDownloader.getImpl().getStatus(downloadService.idDownload, downloadService.fileDownload.getPath()) == FileDownloadStatus.paused
                        || FileDownloader.getImpl().getStatus(downloadService.idDownload, downloadService.fileDownload.getPath()) == FileDownloadStatus.INVALID_STATUS
                        || FileDownloader.getImpl().getStatus(downloadService.idDownload, downloadService.fileDownload.getPath()) == FileDownloadStatus.error) {
                    btnPauseResume.setImageResource(R.drawable.resume_download);
                } else btnPauseResume.setImageResource(R.drawable.shapepause_download);

                view_downloading.setVisibility(View.VISIBLE);
                tv_no_process.setVisibility(View.GONE);
            } else {
                // With no task, the panel shows only if items are still waiting. Otherwise the "no
                // process" text shows instead.
                if (downloadService.getWaitingList().size() <= 0) {
                    view_downloading.setVisibility(View.INVISIBLE);
                    tv_no_process.setVisibility(View.VISIBLE);
                    setRestartVisible(false);
                } else {
                    view_downloading.setVisibility(View.VISIBLE);
                    tv_no_process.setVisibility(View.GONE);
                }
            }
            // Runs after the branch above, so the restart button's final visibility always follows
            // the service's isFailed flag.
            setRestartVisible(downloadService.isFailed);

            // Empty view is hidden only when more than one item waits, so a list of one still
            // shows it.
            if (downloadService.getWaitingList().size() > 1) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called by the system when the service's process goes away, not on unbind.
            serviceBound = false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloading_fragment, container, false);
        ButterKnife.bind(this, view);
        btnOpenFolder.setOnClickListener(v -> openDownloadedFolder());
        // Shows the download folder path from AppUtils under the open-folder button.
        tvPath.setText(AppUtils.getDownloadFolder(requireContext()));
        // Video in the native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(getContext(), getString(R.string.ads_native))
                .withNativeAdOptions(adOptions)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    native_view.setNativeAd(unifiedNativeAd);
                })
                .withAdListener(new NativeAdListener(this));
        adLoaderBuilder.build();

        // Copies the configured test device ids, tolerating a null list, into the global ad
        // request configuration.
        List<String> testDeviceIds = new ArrayList<>();
        List<String> device = AppConstants.getTestDeviceIds();
        testDeviceIds.clear();
        if (device != null) {
            testDeviceIds.addAll(device);
        }
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // The loader built here from the same builder is the one that requests the ad.
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }


    /**
     * All three buttons send an action intent to DownloadMp3Service; without a network, an error
     * is shown and nothing is sent.
     */
    @OnClick({R.id.btnPauseResume, R.id.btnStop, R.id.btnRestart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPauseResume: {

                if (AppUtils.isNetworkAvailable(getContext())) {
                    Intent intents = new Intent(getContext(), DownloadMp3Service.class);
                    intents.setAction("com.dravevia.mp3dowload.dowloadmusic.action.pausedownload");
                    // startService delivers the action to the running service, or starts it if
                    // needed.
                    getContext().startService(intents);
                } else {
                    AppUtils.showError(getContext(), getString(R.string.free_check_connection));
                }
                break;
            }
            case R.id.btnStop: {

                if (AppUtils.isNetworkAvailable(getContext())) {
                    Intent stop = new Intent(getContext(), DownloadMp3Service.class);
                    stop.setAction("com.dravevia.mp3dowload.dowloadmusic.action.stopdownload");
                    getContext().startService(stop);

                } else {
                    AppUtils.showError(getContext(), getString(R.string.free_check_connection));
                }
                break;
            }
            case R.id.btnRestart: {

                if (AppUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), DownloadMp3Service.class);
                    intent.setAction("com.dravevia.mp3dowload.dowloadmusic.action.restartdownload");
                    getContext().startService(intent);
                } else AppUtils.showError(getContext(), getString(R.string.free_check_connection));
                break;
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(getContext(), DownloadMp3Service.class);
        // BIND_AUTO_CREATE creates the service if it isn't running. The return value says whether
        // the bind was requested, not whether it connected yet.
        serviceBound = getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onStop() {
        super.onStop();
        // unbindService throws if the connection is not registered; that exception is caught and
        // ignored here.
        if (serviceBound) {
            try {
                getContext().unbindService(serviceConnection);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Folder scan runs through ScanningFolderAsync, and the callback picks the scanned folder
     * whose path equals the download folder. If that folder is empty or absent from the scan, a
     * message is shown instead of the song list.
     */
    public final void openDownloadedFolder() {
        String folderPath = AppUtils.getDownloadFolder(requireContext());
        folderScanTask = new ScanningFolderAsync(requireContext(), folder -> {
            folders.clear();
            folders.addAll(folder);
            boolean availableFolder = false;
            // Stops at the first match; if none matches, selectedFolder keeps its earlier value.
            for (int j = 0; j < folders.size(); j++) {
                if (folders.get(j).path.equals(folderPath)) {
                    selectedFolder = folders.get(j);
                    availableFolder = true;
                    break;
                }
            }
            if (availableFolder) {
                openFolderAfterAd(selectedFolder);
            } else showMessage(getString(R.string.free_empty_downloaded));
        });
        // The scan result is delivered to the callback above.
        folderScanTask.execute();
    }

    public void showSongInfo(AudioExtract audio) {
      // A null audio leaves the previous title, artist and thumbnail on screen.
      if(audio!=null){
          tv_Title.setText(audio.title);
          tv_Artist.setText(AppUtils.channelName(audio.nameChanel));
          // Glide is given the activity only while the fragment is attached.
          if (getActivity() != null) {
              Glide.with(getActivity()).load(audio.thumbnail).into(img_Thumb);
           }
      }
    }

    /**
     * The song list opens whether the interstitial closes or fails to show. Both callbacks pass
     * the folder to ListSongActivity under "folder_extra".
     */
    public void openFolderAfterAd(Folder folder) {
        AdsUtils.getInstance().showInterstitial(new AdsUtils.AdCloseListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(requireContext(), ListSongActivity.class);
                intent.putExtra("folder_extra", folder);
                startActivity(intent);
            }

            @Override
            public void onAdFailed() {
                Intent intent = new Intent(requireContext(), ListSongActivity.class);
                intent.putExtra("folder_extra", folder);
                startActivity(intent);
            }

        });
    }

    /**
     * Builds a fresh adapter over the given list, with this fragment receiving item clicks.
     */
    public void setupWaitingList(ArrayList<AudioExtract> listWaiting) {
        waitingAdapter = new DownloadWaittingAdapter(getContext(), listWaiting, this);
        rv_waiting.setHasFixedSize(true);
        rv_waiting.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_waiting.setAdapter(waitingAdapter);
    }

    /**
     * Posts the view updates to the UI thread, so callers may call this from any thread; progress
     * is truncated to an int.
     */
    public void updateDownloadProgress(AudioExtract itemDownload, float progressDownloaded) {
        getActivity().runOnUiThread(() -> {
            tv_Title.setText(itemDownload.title);
            tv_Artist.setText(AppUtils.channelName(itemDownload.nameChanel));
            progressDownload.setProgress((int) progressDownloaded);

        });

    }

    /**
     * GONE rather than INVISIBLE, so a hidden restart button takes no layout space.
     */
    public void setRestartVisible(boolean active) {
        if (active) {
            btnRestart.setVisibility(View.VISIBLE);
        } else {
            btnRestart.setVisibility(View.GONE);
        }
    }

}
