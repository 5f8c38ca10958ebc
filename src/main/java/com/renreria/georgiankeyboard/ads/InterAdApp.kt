/*
 * Holds at most one preloaded interstitial for the whole process. loadInterstitialAd requests one
 * with inter_id from the remote ad settings and keeps it when it arrives. showInterAppsFun takes
 * the ad, empties the slot and calls loadInterstitialAd again after the ad is dismissed.
 */
package com.renreria.georgiankeyboard.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

object InterAdApp {
    // Preloaded interstitial that showInterAppsFun shows
    var interstitialAd: InterstitialAd? = null

    fun loadInterstitialAd(activity: Activity) {
        InterstitialAd.load(activity, RemoteDataConfig.remoteAdSettings.inter_id.value, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load leaves the slot empty, so the next show call goes straight to
                    // its done callback.
                    interstitialAd = null
                }
            })
    }
}
