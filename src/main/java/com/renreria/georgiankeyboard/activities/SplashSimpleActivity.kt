/*
 * Shows a splash screen that runs a 7.5-second progress countdown each time it is resumed, then
 * reveals a button that sends the user onward. On creation it publishes an interstitial callback
 * in the companion object, fetches remote ad settings, and subscribes to a messaging topic. A
 * successful fetch loads the splash banner and, when enabled, an app-open ad. The timer starts in
 * onResume and is cancelled in onPause, so returning to the screen restarts it from zero rather
 * than continuing. The button opens the home screen when this keyboard is the system default input
 * method, and otherwise opens the main screen.
 */
package com.renreria.georgiankeyboard.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.ads.SmartBannerAd
import com.renreria.georgiankeyboard.base.MyApp
import com.renreria.georgiankeyboard.databinding.ActivitySplashBinding
import com.renreria.georgiankeyboard.extensions.beGone
import com.renreria.georgiankeyboard.extensions.beInVisible
import com.renreria.georgiankeyboard.extensions.beVisible
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener
import com.renreria.georgiankeyboard.extensions.showInterAppsFun
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

class SplashSimpleActivity : AppCompatActivity() {
    companion object {
        /**
         * Reassigned in every onCreate and cleared in onDestroy, so it always refers to the most
         * recently created splash instance.
         */
        var showInter: ((String) -> Unit)? = null
    }

    lateinit var binding: ActivitySplashBinding
    /**
     * Remaining time in milliseconds from the most recent tick.
     */
    var millisUntilFinished: Long = 0L
    /**
     * Kept so onPause can cancel the running countdown; onResume replaces it with a new timer each
     * time.
     */
    var countDownTimer: CountDownTimer? = null

    private var remoteConfig: RemoteDataConfig? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFun()
        setupRemoteFun()
        setClicks()
        notificationsFun()
    }

    private fun initFun() {
        // The lambda captures this activity, so other callers can request an interstitial over the
        // splash; onDestroy nulls it to drop that reference.
        showInter = {
            showInterAppsFun(this, this, it) { }
        }
    }

    private fun setClicks() {
        // Both branches call finish, so back navigation does not return to the splash.
        binding.btnLetsGo.setSafeOnClickListener {
            if (checkIsDefault()) {
                startActivity(Intent(this, HomeSimpleActivity::class.java).apply {
                    // Marks the launch as coming from the splash.
                    putExtra("isFrom", "SplashScreen")
                })
                finish()
            } else {
                startActivity(Intent(this, MainSimpleActivity::class.java))
                finish()
            }
        }
    }

    private fun setupRemoteFun() {
        remoteConfig = RemoteDataConfig()
        // Ads are requested only in the success callback; a failed fetch leaves the banner and
        // app-open ad unloaded.
        remoteConfig?.getSplashRemoteConfig(
            remoteDataConfig = {
                loadSmartBanner()
                if (RemoteDataConfig.remoteAdSettings.app_open_on_simple.value == "on") {
                    // Loads the app-open ad only when the remote value is exactly "on".
                    MyApp.appOpenAdManager.loadAd(this@SplashSimpleActivity)
                }
            },
            failed = {

            }
        )
    }

    private fun loadSmartBanner() {
        // The show callback takes no view; it reads the shared SmartBannerAd.bannerAdView and
        // hides the container when that is null.
        SmartBannerAd.loadSmartBannerAd(
            this@SplashSimpleActivity,
            binding.bannerAdView.adViewBanner,
            RemoteDataConfig.remoteAdSettings.splash_smart_banner_id.value,
            RemoteDataConfig.remoteAdSettings.splash_smart_banner_on.value,
            show = {
                SmartBannerAd.bannerAdView?.let {
                    // Makes the banner fill its container, anchored to the bottom.
                    it.layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM
                        )

                    binding.bannerAdView.adViewBanner.setBackgroundColor(Color.WHITE)
                    // Detach the shared banner from any previous container before re-adding it
                    if (SmartBannerAd.bannerAdView?.parent != null) {
                        (SmartBannerAd.bannerAdView!!.parent as ViewGroup).removeView(
                            SmartBannerAd.bannerAdView
                        )
                    }
                    binding.bannerAdView.adViewBanner.addView(SmartBannerAd.bannerAdView)
                } ?: run {
                    binding.bannerAdView.adViewBanner.beGone()
                }

            },
            failed = {
                binding.bannerAdView.adViewBanner.beGone()
            }
        )
    }


    private fun notificationsFun() {
        FirebaseMessaging.getInstance()
            .subscribeToTopic("com.georgian.keyboard.georgian.language.keyboard.app")
            .addOnCompleteListener {

            }
    }

    private fun startTimer() {
        binding.progressBar.setProgressColor(
            ContextCompat.getColor(
                this,
                R.color.blue_color
            )
        )
        // 7500 ms with 100 ms ticks gives about 75 progress updates.
        val totalTimeInMillis: Long = 7500
        val interval: Long = 100

        countDownTimer = object : CountDownTimer(totalTimeInMillis, interval) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                this@SplashSimpleActivity.millisUntilFinished = millisUntilFinished
                // Integer division floors, so 4999 ms gives 4. The first label therefore appears
                // once less than 5 s remain, and the second once less than 3 s remain.
                val remainingSeconds = millisUntilFinished / 1000
                Log.d("RemainingSeconds", "$remainingSeconds")
                if (remainingSeconds == 4L) {
                    binding.loading.text = "Checking permissions..."
                }
                if (remainingSeconds == 2L) {
                    binding.loading.text = "Managing..."
                }
                // Elapsed share as a percentage, multiplied before dividing to keep integer
                // precision: with 3000 ms left, (7500 - 3000) * 100 / 7500 = 60.
                val progress = ((totalTimeInMillis - millisUntilFinished) * 100 / totalTimeInMillis)
                binding.progressBar.progress = progress.toInt()
            }

            override fun onFinish() {
                binding.loading.beInVisible()
                binding.progressBar.beInVisible()
                binding.btnLetsGo.beVisible()
                binding.txtActionStart.beVisible()
                // Set explicitly because the last tick can fire before the full duration has
                // elapsed, leaving the bar short of 100.
                binding.progressBar.progress = 100
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Starts a fresh timer on every resume, so progress restarts at zero after the screen
        // returns.
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        showInter = null
    }

    fun checkIsDefault(): Boolean {

        val currentInputMethod =
            Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        // The default input method setting holds the component id of the active keyboard; both
        // substrings must appear for it to count as this keyboard.
        return currentInputMethod.contains("georgiankeyboard") && currentInputMethod.contains("simpleapp")


    }
}
