/*
 * Creates the shared app-open ad manager when the process starts, so any activity can reach it
 * through the companion's appOpenAdManager.
 */
package com.renreria.georgiankeyboard.base

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any activity runs. Reading the lateinit field before this line would
        // throw.
        appOpenAdManager = AppOpenAdManager()
    }

    class AppOpenAdManager {
        // Loads the app-open ad and shows it when it arrives
        fun loadAd(activity: Activity) {
            // The ad is shown on the given activity as soon as it loads. Only onAdLoaded is
            // overridden, so a failed load does nothing.
            AppOpenAd.load(activity, RemoteDataConfig.remoteAdSettings.app_open_id.value, AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) = ad.show(activity)
                })
        }
    }

    companion object {
        lateinit var appOpenAdManager: AppOpenAdManager
    }
}
