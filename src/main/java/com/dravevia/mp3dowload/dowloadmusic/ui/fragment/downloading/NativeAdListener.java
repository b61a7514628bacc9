/*
 * Shows the downloading screen's native ad view when an ad loads, playing a one-second bounce-in
 * animation, and hides it when loading fails. The close and click callbacks do nothing.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdListener extends AdListener {
    /**
     * Fragment whose native_view this listener shows and hides.
     */
    public final DownloadingFragment fragment;

    public NativeAdListener(DownloadingFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        fragment.native_view.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        fragment.native_view.setVisibility(View.VISIBLE);
        // repeat(0) plays the bounce once, over 1000 ms.
        YoYo.with(Techniques.BounceInDown).duration(1000).repeat(0).playOn(fragment.native_view);
    }
}
