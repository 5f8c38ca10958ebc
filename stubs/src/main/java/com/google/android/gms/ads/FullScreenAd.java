// Stand-in for Google Mobile Ads (no ad server here): what the interstitial and app-open ads share.
// show() shows nothing: it reports the ad shown, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public class FullScreenAd {

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    protected static <T extends FullScreenAd> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        NoAdServer.answer(adUnitId, () -> callback.onAdLoaded(ad),
                () -> callback.onAdFailedToLoad(new LoadAdError()));
    }
}
