// View binding classes written by hand, as Maven has no view-binding generator: one a layout, a
// field for each bound view, ids in snake_case.
package com.renreria.georgiankeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.progressbar.ColorProgressBar
import com.renreria.georgiankeyboard.R

// The included toolbar and banner layouts
class ToolbarBinding(root: View) {
    /**
     * requireViewById throws IllegalArgumentException when the id is not under root, so a binding
     * fails as soon as it is built rather than on first use.
     */
    val txtName = root.requireViewById<TextView>(R.id.txt_name)
    val imgBack = root.requireViewById<ImageView>(R.id.img_back)
}

/**
 * Wraps its owner's root, so ad_view_banner must appear, through an include or directly, in every
 * layout whose binding holds a BannerBinding.
 */
class BannerBinding(root: View) {
    val adViewBanner = root.requireViewById<FrameLayout>(R.id.ad_view_banner)
}

/**
 * The splash test reads progressBar.progress, the loading text and the visibility of btnLetsGo
 * through these fields while the countdown runs.
 */
class ActivitySplashBinding(val root: View) {
    val bannerAdView = BannerBinding(root)
    val progressBar = root.requireViewById<ColorProgressBar>(R.id.progress_bar)
    val loading = root.requireViewById<TextView>(R.id.loading)
    val btnLetsGo = root.requireViewById<Button>(R.id.btn_lets_go)
    val txtActionStart = root.requireViewById<TextView>(R.id.txt_action_start)

    companion object {
        // With a null parent the root's own XML layout params are not kept; setContentView(View)
        // then makes it fill the content area.
        fun inflate(inflater: LayoutInflater) = ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null))
    }
}

class MainEnableBinding(val root: View) {
    val setupInputLang = root.requireViewById<Button>(R.id.setup_input_lang)
    val configureImesSetupBtn = root.requireViewById<Button>(R.id.configure_imes_setup_btn)
    val bannerAdView = BannerBinding(root)

    companion object {
        fun inflate(inflater: LayoutInflater) = MainEnableBinding(inflater.inflate(R.layout.main_enable, null))
    }
}

/**
 * The home test taps the six card buttons, and each one must start its own screen.
 */
class ActivityHomeBinding(val root: View) {
    val constToolbar = ToolbarBinding(root)
    val cardThemes = root.requireViewById<Button>(R.id.card_themes)
    val cardTest = root.requireViewById<Button>(R.id.card_test)
    val cardPreferences = root.requireViewById<Button>(R.id.card_preferences)
    val cardTell = root.requireViewById<Button>(R.id.card_tell)
    val cardRateUs = root.requireViewById<Button>(R.id.card_rate_us)
    val cardPrivacy = root.requireViewById<Button>(R.id.card_privacy)
    /**
     * findViewById returns null when the id is missing, unlike requireViewById, so these two
     * fields are nullable and callers use !!.
     */
    val shimmerDash: View? = root.findViewById<View>(R.id.shimmer_dash)
    val frameDash: FrameLayout? = root.findViewById<FrameLayout>(R.id.frame_dash)
    val bannerAdView: BannerBinding? = BannerBinding(root)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null))
    }
}

/**
 * Has no field for the settings content: ScreensTest finds the PreferenceFragment through the
 * fragment manager by R.id.fl_main_settings.
 */
class SettingsActivtyBinding(val root: View) {
    val constToolbar = ToolbarBinding(root)
    val bannerAdView = BannerBinding(root)

    companion object {
        fun inflate(inflater: LayoutInflater) = SettingsActivtyBinding(inflater.inflate(R.layout.settings_activty, null))
    }
}

class ActivityPrivacyBinding(val root: View) {
    val constToolbar = ToolbarBinding(root)
    val btnStart = root.requireViewById<Button>(R.id.btn_start)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityPrivacyBinding(inflater.inflate(R.layout.activity_privacy, null))
    }
}

/**
 * The rate test sets a star value on rating and then taps btnRate.
 */
class ActivityRateusBinding(val root: View) {
    val constToolbar = ToolbarBinding(root)
    val rating = root.requireViewById<RatingBar>(R.id.rating)
    val btnRate = root.requireViewById<Button>(R.id.btn_rate)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityRateusBinding(inflater.inflate(R.layout.activity_rateus, null))
    }
}

/**
 * The field where the keyboard can be tried out; the screen test checks that it is enabled.
 */
class ActivityTestBinding(val root: View) {
    val constToolbar = ToolbarBinding(root)
    val etTest = root.requireViewById<EditText>(R.id.et_test)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityTestBinding(inflater.inflate(R.layout.activity_test, null))
    }
}

/**
 * ThemesSimpleActivity appends its buttons to llThemes and later finds them by child index.
 */
class ActivityThemesBinding(val root: View) {
    val constToolbar = ToolbarBinding(root)
    val llThemes = root.requireViewById<LinearLayout>(R.id.ll_themes)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityThemesBinding(inflater.inflate(R.layout.activity_themes, null))
    }
}

/**
 * The exit screen's two answers; ExitScreenActivity attaches a listener to each.
 */
class ActivityExitBinding(val root: View) {
    val btnYes = root.requireViewById<Button>(R.id.btn_yes)
    val btnNo = root.requireViewById<Button>(R.id.btn_no)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityExitBinding(inflater.inflate(R.layout.activity_exit, null))
    }
}
