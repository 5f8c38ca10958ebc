/*
 * Robolectric tests of the splash and home flow with the ad and remote config libraries running.
 * The main looper is advanced by fixed spans to step through the splash countdown.
 * Settings.Secure.DEFAULT_INPUT_METHOD is written to choose whether the splash leads to setup or
 * to home. Static state such as remoteAdSettings, InterAdApp.interstitialAd and
 * SmartBannerAd.bannerAdView lives on between tests, so resetAdSettings restores the settings
 * after each one, and the test that checks the preloaded interstitial clears it first. The rate
 * prompt tests move the stored first-launch time back a day instead of waiting.
 */
package com.renreria.georgiankeyboard.activities

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renreria.georgiankeyboard.ads.InterAdApp
import com.renreria.georgiankeyboard.ads.SmartBannerAd
import com.renreria.georgiankeyboard.extensions.loadInterSplash
import com.renreria.georgiankeyboard.models.GeorgianKeyboardService
import com.renreria.georgiankeyboard.models.RateAppUtil
import com.renreria.georgiankeyboard.remoteConfig.RemoteAdSettings
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashHomeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun resetAdSettings() {
        // Clears the Remote Config defaults so JSON set by one test cannot reach a later fetch.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        // A fresh RemoteAdSettings restores every in-app default, with all flags "on".
        RemoteDataConfig.remoteAdSettings = RemoteAdSettings()
    }

    private fun setDefaultKeyboard(id: String) =
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, id)

    // Runs the splash to the end of its countdown and taps "Let's go"
    private fun letsGo(): Intent {
        val splash = Robolectric.buildActivity(SplashSimpleActivity::class.java).setup().get()
        // 7600 ms takes the splash through its countdown until Let's go is visible, the sum of the
        // 3600, 2000 and 2000 ms steps traced in the first test.
        looper.idleFor(Duration.ofMillis(7600))
        splash.binding.btnLetsGo.performClick()
        // nextStartedActivity removes the intent it returns, so a second read gives null.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun splashFetchesSettingsShowsBannerCountsDownThenGoesToSetup() {
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("ad_settings" to """{"dash_native_simple":{"value":"off"}}"""))
        setDefaultKeyboard("com.example.other/.OtherKeyboard")
        val splash = Robolectric.buildActivity(SplashSimpleActivity::class.java).setup().get()
        assertEquals("off", RemoteDataConfig.remoteAdSettings.dash_native_simple.value)
        assertEquals("on", RemoteDataConfig.remoteAdSettings.smart_banner_on.value)
        // The splash subscribes to this messaging topic while it starts.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("com.georgian.keyboard.georgian.language.keyboard.app"))
        // idle runs the pending main-looper work, which lets the banner load finish and the shared
        // banner move into the splash slot.
        looper.idle()
        assertSame(SmartBannerAd.bannerAdView, splash.binding.bannerAdView.adViewBanner.getChildAt(0))

        // The countdown is checked in three steps of 3600, 2000 and 2000 ms, 7600 ms in all.
        looper.idleFor(Duration.ofMillis(3600))
        assertEquals("Checking permissions...", splash.binding.loading.text.toString())
        assertTrue(splash.binding.progressBar.progress in 40..50)
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals("Managing...", splash.binding.loading.text.toString())
        // Let's go stays hidden until the countdown ends, two seconds after "Managing..." appears.
        assertEquals(View.GONE, splash.binding.btnLetsGo.visibility)
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(View.VISIBLE, splash.binding.btnLetsGo.visibility)
        splash.binding.btnLetsGo.performClick()
        // With another keyboard as the default, Let's go leads to MainSimpleActivity, the setup
        // screen.
        assertEquals(MainSimpleActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashGoesHomeWhenThisKeyboardIsDefaultAndHomeShowsTheSplashInterstitial() {
        // flattenToShortString gives the package/.Class form that the system stores for the
        // default input method.
        setDefaultKeyboard(ComponentName(app, GeorgianKeyboardService::class.java).flattenToShortString())
        // Cleared so the not-null check below can pass only through a load started during this
        // test.
        InterAdApp.interstitialAd = null
        val intent = letsGo()
        assertEquals(HomeSimpleActivity::class.java.name, intent.component!!.className)
        // The isFrom extra marks the splash path, on which home shows the splash interstitial.
        assertEquals("SplashScreen", intent.getStringExtra("isFrom"))
        val home = Robolectric.buildActivity(HomeSimpleActivity::class.java, intent).setup().get()
        // The first idle lets the splash interstitial load and be shown.
        looper.idle()
        // Dismissing the splash interstitial preloads the next one and asks for notifications
        looper.idle()
        assertNotNull(InterAdApp.interstitialAd)
        // lastRequestedPermission records the request made by checkPermissions, which asks for
        // POST_NOTIFICATIONS only on Android 13 and later.
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun homeCardsOpenTheirScreensBackOpensExitAndAdsFillTheirPlaces() {
        // Built without an intent, so home gets no isFrom extra here, unlike on the splash path.
        val home = Robolectric.buildActivity(HomeSimpleActivity::class.java).setup().get()
        looper.idle()
        val b = home.binding
        mapOf(
            b.cardThemes to ThemesSimpleActivity::class.java, b.cardTest to TestSimpleActivity::class.java,
            b.cardPreferences to KeyboardSettings::class.java, b.cardTell to ShareActivity::class.java,
            b.cardRateUs to RateusActivity::class.java, b.cardPrivacy to PrivacySimpleActivity::class.java
        ).forEach { (card, screen) ->
            card.performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // Back on home opens the exit screen instead of closing home.
        home.onBackPressed()
        assertEquals(ExitScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // After the idle, the native ad has loaded into frameDash and the shimmer is gone, as
        // loadNativeAd does on success.
        assertTrue(b.frameDash!!.getChildAt(0) is NativeAdView)
        assertEquals(View.GONE, b.shimmerDash!!.visibility)
        // The slot holds the very AdView kept in SmartBannerAd.bannerAdView, the shared view that
        // showSmartBanner moves between screens.
        assertSame(SmartBannerAd.bannerAdView, b.bannerAdView!!.adViewBanner.getChildAt(0))
    }

    @Test
    fun homeHidesTheNativeAdPlaceWhenItsFlagIsOff() {
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("ad_settings" to """{"dash_native_simple":{"value":"off"}}"""))
        // Fetching here puts "off" into remoteAdSettings before home reads it. The callbacks are
        // empty because only that side effect matters.
        RemoteDataConfig().getSplashRemoteConfig({}, {})
        val home = Robolectric.buildActivity(HomeSimpleActivity::class.java).setup().get()
        looper.idle()
        // With the flag off, both the frame and the shimmer are hidden, so no placeholder remains.
        assertEquals(View.GONE, home.binding.frameDash!!.visibility)
        assertEquals(View.GONE, home.binding.shimmerDash!!.visibility)
    }

    @Test
    fun interstitialFlagOffOrAnEmptyAdUnitIdStillGoesOn() {
        val home = Robolectric.buildActivity(HomeSimpleActivity::class.java).setup().get()
        var done = 0
        // With the flag "off", done runs at once, before any looper work.
        loadInterSplash(home, home, "off", "ad-unit") { done++ }
        assertEquals(1, done)
        // With an empty unit id the load reports failure, and done still runs once the looper
        // idles, so the caller moves on.
        loadInterSplash(home, home, "on", "") { done++ }
        looper.idle()
        assertEquals(2, done)
    }

    // Moves the first launch that RateAppUtil stored a day back
    private fun aDayLater() {
        // Rewrites the first-launch time in RateAppUtil's appRater file. commit writes
        // synchronously, so the next appLaunched sees the change.
        val prefs = app.getSharedPreferences("appRater", 0)
        prefs.edit().putLong("dateFirstLaunch", prefs.getLong("dateFirstLaunch", 0) - 86_400_000).commit()
    }

    @Test
    fun ratePromptComesOnTheSecondLaunchADayLaterAndRateEndsIt() {
        val home = Robolectric.buildActivity(HomeSimpleActivity::class.java).setup().get()
        // The first launch, through home, shows no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        aDayLater()
        // A second launch, with the first one moved a day back, brings the prompt.
        RateAppUtil(home).appLaunched()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // In this dialog the negative button is the rate action: it opens the store page and stops
        // the prompt for good.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.renreria.georgiankeyboard.simpleapp",
            shadowOf(home).nextStartedActivity.dataString)
        // reset clears the recorded dialog, so the null check below sees only dialogs shown after
        // it.
        ShadowAlertDialog.reset()
        RateAppUtil(home).appLaunched()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun remindMeLaterRestartsTheCount() {
        val home = Robolectric.buildActivity(HomeSimpleActivity::class.java).setup().get()
        aDayLater()
        RateAppUtil(home).appLaunched()
        // Here the positive button is Remind me later.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        ShadowAlertDialog.reset()
        // A launch straight after Remind me later shows nothing, because the count has started
        // again.
        RateAppUtil(home).appLaunched()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        aDayLater()
        RateAppUtil(home).appLaunched()
        // Moving another day back and launching once more brings the prompt again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
