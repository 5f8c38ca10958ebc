/*
 * Home screen of the keyboard app: it inflates its view binding, sends each menu card to another
 * activity and drives ads from remote config values. onCreate runs initFun before loadInterFun
 * because loadInterFun branches on isFromScreen, which initFun reads from the launching intent.
 * The interstitial and native ads run only when their remote config value equals "on", while the
 * banner passes its flag on to SmartBannerAd. The companion's showInter lambda is state shared
 * with other code: it is bound here and released when the activity is destroyed. Back presses open
 * the exit screen instead of closing the activity.
 */
package com.renreria.georgiankeyboard.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.ads.InterAdApp
import com.renreria.georgiankeyboard.ads.NativeAdClass
import com.renreria.georgiankeyboard.ads.SmartBannerAd
import com.renreria.georgiankeyboard.databinding.ActivityHomeBinding
import com.renreria.georgiankeyboard.extensions.beGone
import com.renreria.georgiankeyboard.extensions.checkPermissions
import com.renreria.georgiankeyboard.extensions.loadInterSplash
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener
import com.renreria.georgiankeyboard.extensions.showInterAppsFun
import com.renreria.georgiankeyboard.extensions.showSmartBanner
import com.renreria.georgiankeyboard.models.RateAppUtil
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

class HomeSimpleActivity : AppCompatActivity() {

    lateinit var binding: ActivityHomeBinding
    /**
     * Holds the "isFrom" extra and stays empty until initFun runs.
     */
    private var isFromScreen = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initFun()
        setClicks()
        loadNativeAdFun()
        loadInterFun()
        // The banner is loaded once per creation and shown in the success callback; onResume shows
        // it again each time the screen returns, and the failure callback does nothing.
        SmartBannerAd.loadSmartBannerAd(
            this,
            binding.bannerAdView!!.adViewBanner,
            RemoteDataConfig.remoteAdSettings.smart_banner_id.value,
            RemoteDataConfig.remoteAdSettings.smart_banner_on.value,
            {
                showSmartBanner(
                    binding.bannerAdView!!.adViewBanner, this@HomeSimpleActivity
                )
            },
            {

            })
    }

    private fun initFun() {
        // getStringExtra gives null when the extra is missing, and Kotlin's toString on null
        // yields "null", so a missing extra takes the non-splash branch of loadInterFun.
        isFromScreen = intent.getStringExtra("isFrom").toString()
        binding.constToolbar.txtName.text = getString(R.string.app_name_app)
        // Counts this launch for the rate prompt
        RateAppUtil(this).appLaunched()
        // Replaced on every onCreate and cleared in onDestroy, so callers reach whichever
        // HomeSimpleActivity instance was created last.
        showInter = {
            showInterAppsFun(
                this@HomeSimpleActivity, this@HomeSimpleActivity,
                it, {

                })
        }
    }

    private fun loadInterFun() {
        // On arrival from the splash screen with the value on, loadInterSplash gets the splash
        // interstitial id, and its callback preloads the next interstitial through InterAdApp
        // before checking permissions.
        if (isFromScreen == "SplashScreen") {
            if (RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value == "on") {
                loadInterSplash(this@HomeSimpleActivity,
                    this@HomeSimpleActivity,
                    RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value,
                    RemoteDataConfig.remoteAdSettings.splash_inter_id.value,
                    {
                        InterAdApp.loadInterstitialAd(this@HomeSimpleActivity)
                        checkPermissions(this, {}, {})
                    }
                )
            } else {
                checkPermissions(this, {}, {})
            }
        } else {
            // Coming from any other screen with the value on, an interstitial is shown through
            // showInterAppsFun, and this branch never calls checkPermissions.
            if (RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value == "on") {
                showInterAppsFun(
                    this@HomeSimpleActivity, this@HomeSimpleActivity,
                    RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value,
                    {

                    })
            } else {
                checkPermissions(this, {}, {})
            }
        }
    }

    private fun setClicks() {
        binding.cardThemes.setSafeOnClickListener {
            startActivity(Intent(this, ThemesSimpleActivity::class.java))
        }

        binding.cardTest.setSafeOnClickListener {
            startActivity(Intent(this, TestSimpleActivity::class.java))
        }

        binding.cardPreferences.setSafeOnClickListener {
            startActivity(Intent(this, KeyboardSettings::class.java).apply {
                // Only this card starts its activity with FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        binding.cardTell.setSafeOnClickListener {
            startActivity(Intent(this, ShareActivity::class.java))
        }

        binding.cardRateUs.setSafeOnClickListener {
            startActivity(Intent(this, RateusActivity::class.java))

        }

        binding.cardPrivacy.setSafeOnClickListener {
            startActivity(Intent(this, PrivacySimpleActivity::class.java))
        }

        binding.constToolbar.imgBack.setSafeOnClickListener {
            onBackPressed()
        }
    }

    private fun loadNativeAdFun() {
        if (RemoteDataConfig.remoteAdSettings.dash_native_simple.value == "on") {
            NativeAdClass.loadNativeAd(
                this@HomeSimpleActivity,
                binding.shimmerDash!!,
                binding.frameDash!!,
                {
                    // Inflated with no parent because the view is added to frameDash by hand
                    // below; nativeAdComp must already be set when this success callback runs.
                    val adView = layoutInflater.inflate(
                        R.layout.native_layout,
                        null
                    ) as NativeAdView
                    NativeAdClass.populateNativeAdView(
                        NativeAdClass.nativeAdComp!!,
                        adView
                    )
                    // Emptying the frame first keeps exactly one ad view in it, even if the
                    // callback fires again.
                    binding.frameDash?.removeAllViews()
                    binding.frameDash?.addView(adView)
                },
                {
                    // When the native ad fails, both the placeholder shimmer and the frame are
                    // hidden so no empty space remains.
                    binding.frameDash?.beGone()
                    binding.shimmerDash?.beGone()
                }
            )
        } else {
            binding.frameDash?.beGone()
            binding.shimmerDash?.beGone()
        }
    }

    override fun onResume() {
        super.onResume()
        showSmartBanner(binding.bannerAdView!!.adViewBanner, this)
    }

    /**
     * super is not called, so a back press, including the toolbar back button, never finishes this
     * activity directly.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, ExitScreenActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static reference stops the companion from keeping a destroyed activity
        // reachable through the captured lambda.
        showInter = null
    }

    companion object {
        // Set in initFun to show an interstitial through the home screen
        var showInter: ((data: String) -> Unit)? = null
    }

}
