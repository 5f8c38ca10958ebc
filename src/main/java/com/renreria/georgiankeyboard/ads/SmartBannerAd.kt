/*
 * Loads a banner ad and, once it arrives, keeps the view in bannerAdView so any screen can place
 * that same view through showSmartBanner.
 */
package com.renreria.georgiankeyboard.ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object SmartBannerAd {
    // The last loaded banner, shared by every screen through showSmartBanner
    var bannerAdView: AdView? = null

    fun loadSmartBannerAd(
        activity: Activity, container: ViewGroup, id: String, flag: String,
        show: () -> Unit, failed: () -> Unit
    ) {
        // Any flag other than "on" skips loading and calls failed at once, so callers handle a
        // switched-off banner the same way as a failed one.
        if (flag != "on") return failed()
        val adView = AdView(activity)
        adView.setAdUnitId(id)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Stored only on success, so a failed load keeps any earlier banner for
                // showSmartBanner to reuse.
                bannerAdView = adView
                show()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = failed()
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}
