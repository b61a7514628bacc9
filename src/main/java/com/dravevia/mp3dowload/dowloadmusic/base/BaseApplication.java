/*
 * Sets up the file downloader, the NewPipe extractor with its Downloader, and mobile ads once when
 * the app process starts. It also keeps a static reference to whichever activity last called
 * setCurrentActivity.
 */
package com.dravevia.mp3dowload.dowloadmusic.base;

import android.app.Activity;
import android.app.Application;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.google.android.gms.ads.MobileAds;
import com.liulishuo.filedownloader.FileDownloader;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;

/**
 * The app: sets up the downloader, the online extractor and ads, and remembers the activity in front.
 */
public class BaseApplication extends Application {
    public static Activity currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
        NewPipe.init(new Downloader());
        // The ads app id is read from the ads_app_id string resource.
        MobileAds.initialize(this, getString(R.string.ads_app_id));
    }
}
