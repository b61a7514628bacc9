// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener (ads are not served here; no ad ever fills).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
