/*
 * Keeps a queue of AudioExtract items keyed by id in arrival order and downloads them one at a
 * time; audioDetail is the queue's head while it is being worked on, and null when the service is
 * idle. Action intents add, pause or resume, stop, retry, or clear all. startNext resolves the
 * head's audio URL on an IO thread through SearchUtils, and startDownload then runs it with
 * FileDownloader. Each listener callback and each URL result is dropped unless its item is still
 * audioDetail. On completion the head is removed, the file is scanned, sticky EventBus events are
 * posted and the next item starts. A bound DownloadingFragment hands over its views, and
 * refreshViews pushes the state into them, while a single notification shows progress and keeps
 * the service in the foreground.
 */
package com.dravevia.mp3dowload.dowloadmusic.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.bus.CountDownload;
import com.dravevia.mp3dowload.dowloadmusic.bus.FinishDownload;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.download.DownloadManagerActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading.DownloadingFragment;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.rx.download.DownloadFailureConsumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads the queued online items one after another (FileDownloader) into the download folder.
 * The queue's first entry is the item downloading now.
 */
public class DownloadMp3Service extends Service {
    public static final String PKG = "com.dravevia.mp3dowload.dowloadmusic";
    public static final String ACTION_ADD_QUEUE = PKG + ".action.addqueedownload";
    public static final String ACTION_PAUSE = PKG + ".action.pausedownload";
    public static final String ACTION_STOP = PKG + ".action.stopdownload";
    public static final String ACTION_RESTART = PKG + ".action.restartdownload";
    public static final String ACTION_STOP_ALL = PKG + ".action.stop_music";
    public static final String EXTRA_VIDEO = "Extra_video";
    public static final String CHANNEL_ID = "download";
    /**
     * One id is shared by the progress and the finished notifications, so each one replaces the
     * last.
     */
    public static final int NOTIFICATION_ID = 99970;

    public final IBinder binder = new DownloadServiceBinder();
    /**
     * LinkedHashMap keeps insertion order, so iterator().next() gives the oldest item. Keying by
     * id stops the same item from being queued twice.
     */
    public LinkedHashMap<String, AudioExtract> waitingQueue = new LinkedHashMap<>();
    /**
     * Compared by identity in every callback to drop results that belong to an item already
     * stopped or replaced.
     */
    public AudioExtract audioDetail;
    /**
     * Percent from 0 to 100 of the current download.
     */
    public float progress = 0f;
    public BaseDownloadTask downloadTask;
    /**
     * Id returned by the task's start, needed to pause and clear that download.
     */
    public int idDownload;
    public File fileDownload;
    /**
     * Kept so that a resume can rebuild the task without resolving the URL again.
     */
    public String downloadUrl;
    public Disposable resolveDisposable;
    /**
     * Set after a failure; it hides the loading spinner while no task exists.
     */
    public boolean isFailed = false;
    public NotificationManager notificationManager;

    // views handed over by DownloadingFragment
    public DownloadingFragment downloadingFragment;
    /**
     * Any of these views may be null, and refreshViews checks each one before use.
     */
    public ImageView btnStop;
    public ConstraintLayout viewDownloading;
    public RoundCornerProgressBar progressDownload;
    public LinearLayout emptyView;
    public FrameLayout rootDownload;
    public ImageView btnPauseResume;
    public AVLoadingIndicatorView viewLoading;
    public TextView tvNoProcess;

    /**
     * Gives bound clients this service instance so they can call it directly.
     */
    public class DownloadServiceBinder extends Binder {
        public DownloadMp3Service getService() {
            return DownloadMp3Service.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.free_downloading), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case ACTION_ADD_QUEUE:
                addToQueue((AudioExtract) intent.getParcelableExtra(EXTRA_VIDEO));
                break;
            case ACTION_PAUSE:
                pauseOrResume();
                break;
            case ACTION_STOP:
                stopCurrent();
                break;
            case ACTION_RESTART:
                restart();
                break;
            case ACTION_STOP_ALL:
                stopAll();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    /** The queue, first = downloading now. */
    public ArrayList<AudioExtract> getWaitingList() {
        // A copy with the head first, so callers cannot change the queue through it.
        return new ArrayList<>(waitingQueue.values());
    }

    public void addToQueue(AudioExtract audio) {
        // Skips null items, files already downloaded and ids already queued.
        if (audio == null || AppUtils.isDownloaded(this, audio) || waitingQueue.containsKey(audio.getId())) {
            return;
        }
        waitingQueue.put(audio.getId(), audio);
        // Sticky, so a subscriber that registers later still receives the latest count.
        EventBus.getDefault().postSticky(new CountDownload(waitingQueue.size()));
        // Starts the item only when idle; otherwise it waits in the queue and only the views
        // change.
        if (audioDetail == null) {
            startNext();
        } else {
            refreshViews();
        }
    }

    /** Starts the head of the queue: resolve its audio url, then download it. */
    public void startNext() {
        // Disposes of any URL lookup still running and resets the per-item state before picking
        // the head.
        cancelResolve();
        downloadTask = null;
        progress = 0f;
        isFailed = false;
        if (waitingQueue.isEmpty()) {
            audioDetail = null;
            // With an empty queue the service leaves the foreground but keeps the last
            // notification on screen.
            stopForeground(false);
            refreshViews();
            return;
        }
        // The head stays in the queue until it completes or is stopped; a failure leaves it in
        // place.
        audioDetail = waitingQueue.values().iterator().next();
        // The lambda captures this item, so the resolved URL reaches startDownload paired with the
        // item it was resolved for.
        AudioExtract audio = audioDetail;
        showNotification(getString(R.string.free_downloading), 0, true);
        refreshViews();
        // The lookup runs on an IO thread and delivers to the main thread; doOnError calls
        // onFailed there, and the error also goes to DownloadFailureConsumer.
        resolveDisposable = Single.fromCallable(() -> SearchUtils.getAudioUrl(SearchUtils.getStreamInfo(audio)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> onFailed())
                .subscribe(url -> startDownload(audio, url), new DownloadFailureConsumer(this));
    }

    public void startDownload(AudioExtract audio, String url) {
        // The URL arrived after the item was stopped or replaced, so it is dropped.
        if (audio != audioDetail) {
            return;
        }
        downloadUrl = url;
        File folder = new File(AppUtils.getDownloadFolder(this));
        folder.mkdirs();
        // Saves into the download folder under a name made from the title.
        fileDownload = new File(folder, fileName(audio));
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(fileDownload.getPath())
                .setAutoRetryTimes(1)
                .setListener(new DownloadListener(audio));
        // A new task is created on each call, and idDownload always refers to the latest one.
        idDownload = downloadTask.start();
        refreshViews();
    }

    /** The file name of a download: the title without characters a file name can't hold, + ".mp3". */
    public static String fileName(AudioExtract audio) {
        // For example, the title "AC/DC: Live?" loses "/", ":" and "?" and becomes "ACDC
        // Live.mp3".
        return audio.title.replaceAll("[\\\\/:*?\"<>|]", "").trim() + ".mp3";
    }

    /**
     * Tied to the item it was created for, so callbacks from an older task see audio !=
     * audioDetail and do nothing.
     */
    public class DownloadListener extends FileDownloadListener {
        public final AudioExtract audio;

        public DownloadListener(AudioExtract audio) {
            this.audio = audio;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A total of 0 or less means the size is unknown, so no percent is computed. Example:
            // 512 of 2048 bytes gives 25.
            if (audio != audioDetail || totalBytes <= 0) {
                return;
            }
            progress = soFarBytes * 100f / totalBytes;
            onProgress();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            if (audio != audioDetail) {
                return;
            }
            // Progress is set to 100 before completion handling, so the fragment and notification
            // show a full bar.
            progress = 100f;
            onProgress();
            onCompleted(task.getTargetFilePath());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A pause only refreshes the views, which swaps the pause button to the resume icon.
            if (audio == audioDetail) {
                refreshViews();
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (audio == audioDetail) {
                onFailed();
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    }

    /**
     * Updates the fragment only while it is attached, and updates the notification on every
     * progress callback.
     */
    public void onProgress() {
        if (downloadingFragment != null && downloadingFragment.getActivity() != null) {
            downloadingFragment.updateDownloadProgress(audioDetail, progress);
        }
        showNotification(audioDetail.title, (int) progress, true);
    }

    public void onCompleted(String path) {
        // Scanning lets the media library list the new file.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        // The head is removed before startNext, so the next head is a different item.
        waitingQueue.remove(audioDetail.getId());
        // The finished notification is not ongoing; if more items wait, startNext's ongoing
        // notification replaces it under the same id.
        showNotification(audioDetail.title, 100, false);
        EventBus.getDefault().postSticky(new FinishDownload(true));
        EventBus.getDefault().postSticky(new CountDownload(waitingQueue.size()));
        startNext();
    }

    /** The current item failed: keep it at the head and offer a retry. */
    public void onFailed() {
        // The head stays in the queue; pauseOrResume or restart retries it.
        isFailed = true;
        if (downloadingFragment != null && downloadingFragment.getView() != null) {
            downloadingFragment.setRestartVisible(true);
        }
        if (audioDetail != null) {
            // Shown only while an item exists, as a non-ongoing notification that also takes the
            // service out of the foreground.
            showNotification(getString(R.string.free_error_again), (int) progress, false);
        }
        refreshViews();
    }

    public boolean isPaused() {
        if (downloadTask == null) {
            return false;
        }
        byte status = downloadTask.getStatus(); // a just-started task is not yet known to FileDownloader: not paused
        // The error status also counts as paused, so the resume button retries a failed download.
        return status == FileDownloadStatus.paused || status == FileDownloadStatus.error;
    }

    public void pauseOrResume() {
        if (downloadTask == null) {
            return;
        }
        // Resume rebuilds the task from the saved URL and path instead of resolving the URL again.
        if (isPaused()) {
            isFailed = false;
            if (downloadingFragment != null && downloadingFragment.getView() != null) {
                downloadingFragment.setRestartVisible(false);
            }
            startDownload(audioDetail, downloadUrl);
        } else {
            // Pausing goes through FileDownloader by id; the paused callback then refreshes the
            // icon.
            FileDownloader.getImpl().pause(idDownload);
            refreshViews();
        }
    }

    /** Cancels the current item and goes on with the next one. */
    public void stopCurrent() {
        if (audioDetail == null) {
            return;
        }
        // Pauses the task and clears FileDownloader's data for its id and path; with no task yet,
        // only the queue entry is dropped.
        if (downloadTask != null) {
            FileDownloader.getImpl().pause(idDownload);
            FileDownloader.getImpl().clear(idDownload, fileDownload.getPath());
        }
        waitingQueue.remove(audioDetail.getId());
        EventBus.getDefault().postSticky(new CountDownload(waitingQueue.size()));
        if (downloadingFragment != null && downloadingFragment.getView() != null) {
            downloadingFragment.setRestartVisible(false);
        }
        // The next item starts, or the service goes idle when the queue is empty.
        startNext();
        // When nothing is left the notification is removed entirely.
        if (audioDetail == null && notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /** Retries the current item after a failure. */
    public void restart() {
        if (downloadingFragment != null && downloadingFragment.getView() != null) {
            downloadingFragment.setRestartVisible(false);
        }
        if (audioDetail != null) {
            startNext();
        }
    }

    /**
     * Pauses the running task, empties the queue, posts a count of 0, removes the notification and
     * stops the service.
     */
    public void stopAll() {
        cancelResolve();
        if (downloadTask != null) {
            FileDownloader.getImpl().pause(idDownload);
        }
        downloadTask = null;
        audioDetail = null;
        waitingQueue.clear();
        EventBus.getDefault().postSticky(new CountDownload(0));
        stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        stopSelf();
    }

    /**
     * Disposing stops a pending URL result from ever reaching startDownload.
     */
    public void cancelResolve() {
        if (resolveDisposable != null) {
            resolveDisposable.dispose();
            resolveDisposable = null;
        }
    }

    /** Pushes the state into DownloadingFragment's views. */
    public void refreshViews() {
        // Does nothing while no fragment view is attached.
        if (downloadingFragment == null || downloadingFragment.getView() == null) {
            return;
        }
        downloadingFragment.setupWaitingList(getWaitingList());
        if (audioDetail != null) {
            downloadingFragment.showSongInfo(audioDetail);
        }
        if (viewDownloading != null) {
            viewDownloading.setVisibility(audioDetail != null ? View.VISIBLE : View.INVISIBLE);
        }
        if (tvNoProcess != null) {
            tvNoProcess.setVisibility(audioDetail != null ? View.GONE : View.VISIBLE);
        }
        if (emptyView != null) {
            // The empty view shows when nothing waits behind the head, that is, when the queue has
            // at most one item.
            emptyView.setVisibility(waitingQueue.size() > 1 ? View.GONE : View.VISIBLE);
        }
        if (viewLoading != null) {
            // The spinner shows while the URL is being resolved: an item exists, no task has been
            // created yet, and it has not failed.
            viewLoading.setVisibility(audioDetail != null && downloadTask == null && !isFailed ? View.VISIBLE : View.GONE);
        }
        if (progressDownload != null) {
            progressDownload.setProgress((int) progress);
        }
        if (btnPauseResume != null) {
            btnPauseResume.setImageResource(isPaused() ? R.drawable.resume_download : R.drawable.shapepause_download);
        }
    }

    /**
     * Does nothing while idle. Tapping opens DownloadManagerActivity with extras noti and page 0.
     * An ongoing notification shows the percent (indeterminate at 0) and puts the service in the
     * foreground; otherwise the service leaves the foreground and the notification stays as a
     * dismissable one.
     */
    public void showNotification(String text, int percent, boolean ongoing) {
        if (notificationManager == null || audioDetail == null) {
            return;
        }
        Intent open = new Intent(this, DownloadManagerActivity.class).putExtra("noti", true).putExtra("page", 0)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(audioDetail.title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setContentIntent(PendingIntent.getActivity(this, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (ongoing) {
            builder.setProgress(100, percent, percent == 0);
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        // Disposes of a pending URL lookup so it does not call back into the destroyed service.
        cancelResolve();
        super.onDestroy();
    }
}
