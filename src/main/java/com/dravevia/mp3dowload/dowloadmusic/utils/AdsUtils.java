package com.dravevia.mp3dowload.dowloadmusic.utils;

/**
 * Interstitial ads between screens. The ad service never fills, so the caller's listener is
 * told at once that no ad was shown and its navigation goes on.
 */
public class AdsUtils {
    public interface AdCloseListener {
        void onAdClosed();

        void onAdFailed();
    }

    public static AdsUtils instance;

    public static AdsUtils getInstance() {
        if (instance == null) {
            instance = new AdsUtils();
        }
        return instance;
    }

    /** Shows an interstitial if one is loaded (onAdClosed after it); none ever is, so onAdFailed at once. */
    public void showInterstitial(AdCloseListener listener) {
        listener.onAdFailed();
    }
}
