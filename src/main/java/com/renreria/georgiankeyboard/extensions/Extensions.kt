package com.renreria.georgiankeyboard.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.renreria.georgiankeyboard.ads.InterAdApp
import com.renreria.georgiankeyboard.ads.SmartBannerAd

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInVisible() {
    visibility = View.INVISIBLE
}

fun Context.beGone(view: View) = view.beGone()

/**
 * A second tap within a second of the last one is ignored.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 1000) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

/**
 * Loads an interstitial and shows it at once; done runs when it is dismissed or fails to load,
 * or straight away when the flag is not "on".
 */
fun loadInterSplash(context: Context, activity: Activity, flag: String, id: String, done: () -> Unit) {
    if (flag != "on") return done()
    InterstitialAd.load(context, id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) = showAd(ad, activity, done)
        override fun onAdFailedToLoad(error: LoadAdError) = done()
    })
}

/**
 * Shows the preloaded interstitial and preloads the next; done runs when it is dismissed, or
 * straight away when the flag is not "on" or none is loaded yet.
 */
fun showInterAppsFun(context: Context, activity: Activity, flag: String, done: () -> Unit) {
    val ad = InterAdApp.interstitialAd
    if (flag != "on" || ad == null) return done()
    InterAdApp.interstitialAd = null
    showAd(ad, activity) {
        InterAdApp.loadInterstitialAd(activity)
        done()
    }
}

fun Activity.showInterAppsFun(activity: Activity, flag: String, done: () -> Unit) =
    showInterAppsFun(this, activity, flag, done)

private fun showAd(ad: FullScreenAd, activity: Activity, dismissed: () -> Unit) {
    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() = dismissed()
    })
    ad.show(activity)
}

/**
 * Puts the loaded banner into this container, taken out of any earlier one; with no banner the
 * container is hidden.
 */
fun showSmartBanner(container: ViewGroup, activity: Activity) {
    val banner = SmartBannerAd.bannerAdView ?: return container.beGone()
    (banner.parent as? ViewGroup)?.removeView(banner)
    container.removeAllViews()
    container.addView(banner)
    container.beVisible()
}

/**
 * granted runs when notifications may be posted (always before Android 13); otherwise they are
 * asked for and denied runs, as they are not granted yet.
 */
@JvmName("checkPermissionsOf")
fun checkPermissions(activity: Activity, granted: () -> Unit, denied: () -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    ) return granted()
    activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
    denied()
}

fun Activity.checkPermissions(granted: () -> Unit, denied: () -> Unit) = checkPermissions(this, granted, denied)
