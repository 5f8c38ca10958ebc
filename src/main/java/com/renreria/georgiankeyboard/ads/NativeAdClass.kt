/*
 * Loads one native ad with the remote native_id and keeps it in nativeAdComp, so a screen can bind
 * it later through populateNativeAdView. On success the shimmer is swapped for the frame and then
 * loaded runs. On failure only failed runs and both views stay as they were, so the caller decides
 * what to hide.
 */
package com.renreria.georgiankeyboard.ads

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.renreria.georgiankeyboard.extensions.beGone
import com.renreria.georgiankeyboard.extensions.beVisible
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

object NativeAdClass {
    /**
     * Replaced by each newly loaded ad and null until the first one arrives.
     */
    var nativeAdComp: NativeAd? = null

    /**
     * The shimmer stands in while the ad loads; once it arrives the frame shows and loaded runs.
     */
    fun loadNativeAd(activity: Activity, shimmer: View, frame: View, loaded: () -> Unit, failed: () -> Unit) {
        AdLoader.Builder(activity, RemoteDataConfig.remoteAdSettings.native_id.value)
            .forNativeAd {
                nativeAdComp = it
                shimmer.beGone()
                frame.beVisible()
                loaded()
            }
            .withAdListener(object : AdListener() {
                // No view is touched here; hiding the shimmer or the frame after a failure is left
                // to failed.
                override fun onAdFailedToLoad(error: LoadAdError) = failed()
            })
            .build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Only attaches the ad to the view. Filling the view's asset children is not done here.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.setNativeAd(nativeAd)
    }
}
