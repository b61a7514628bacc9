// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.LoadAdError (ads are not served here; no ad ever fills).
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
