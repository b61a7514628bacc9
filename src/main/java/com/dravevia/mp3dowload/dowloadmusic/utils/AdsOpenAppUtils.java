package com.dravevia.mp3dowload.dowloadmusic.utils;

/**
 * The app-open ad shown when the app starts. The ad service never fills, so the listener's
 * continuation runs at once.
 */
public class AdsOpenAppUtils {
    public interface AdCloseListener {
        default void onAdClosed() {
        }

        default void onAdFailed() {
        }
    }

    public static AdsOpenAppUtils instance;
    public AdCloseListener closeListener;

    public static AdsOpenAppUtils getInstance() {
        if (instance == null) {
            instance = new AdsOpenAppUtils();
        }
        return instance;
    }

    public void setCloseListener(AdCloseListener listener) {
        closeListener = listener;
    }

    public void showAdsOpenApp() {
        // no app-open ad ever loads: go on at once
        if (closeListener != null) {
            closeListener.onAdFailed();
        }
    }
}
