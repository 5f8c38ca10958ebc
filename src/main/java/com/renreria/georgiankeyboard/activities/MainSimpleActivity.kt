/*
 * Guides the user through enabling this keyboard and then selecting it as the input method. One
 * button opens the system keyboard settings and the other opens the input method picker.
 * manageButtonStates reads the system state through checkIsEnabled and checkIsDefault and enables
 * or greys out the buttons. Once the keyboard is both enabled and the default, it moves on to
 * HomeSimpleActivity. The check runs again whenever the window regains focus, so the screen
 * catches up after system dialogs close. A remote-config splash interstitial and a smart banner
 * are loaded alongside.
 */
package com.renreria.georgiankeyboard.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.renreria.georgiankeyboard.ads.InterAdApp
import com.renreria.georgiankeyboard.ads.SmartBannerAd
import com.renreria.georgiankeyboard.databinding.MainEnableBinding
import com.renreria.georgiankeyboard.extensions.beGone
import com.renreria.georgiankeyboard.extensions.checkPermissions
import com.renreria.georgiankeyboard.extensions.loadInterSplash
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener
import com.renreria.georgiankeyboard.extensions.showSmartBanner
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

class MainSimpleActivity : AppCompatActivity() {
    lateinit var binding: MainEnableBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainEnableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setClicks()
        interLoadFun()
        setClicks()
        // If the keyboard is already enabled and default, this starts HomeSimpleActivity and calls
        // finish. The banner load below still runs, because finish does not end onCreate.
        manageButtonStates()



        // The banner id and on-flag come from remote config. The first callback shows the banner
        // view and the second hides it with beGone.
        SmartBannerAd.loadSmartBannerAd(
            this@MainSimpleActivity,
            binding.bannerAdView.adViewBanner,
            RemoteDataConfig.remoteAdSettings.smart_banner_id.value,
            RemoteDataConfig.remoteAdSettings.smart_banner_on.value,
            {
                showSmartBanner(
                    binding.bannerAdView.adViewBanner, this@MainSimpleActivity
                )
            },
            {
                beGone(binding.bannerAdView.adViewBanner)
            }
        )
    }

    private fun interLoadFun() {
        // Runs only when splash_dash_inter_simple is "on". Inside the callback, checkPermissions
        // gets empty handlers, and a general interstitial is loaded only when all_inter_simple is
        // also "on".
        if(RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value=="on") loadInterSplash(this@MainSimpleActivity,this@MainSimpleActivity,RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value,RemoteDataConfig.remoteAdSettings.splash_inter_id.value){
            checkPermissions({}, {})
            if (RemoteDataConfig.remoteAdSettings.all_inter_simple.value=="on") InterAdApp.loadInterstitialAd(this)

        }
    }

    private fun setClicks() {

        binding.setupInputLang.isEnabled = true
        binding.setupInputLang.setSafeOnClickListener {
            val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Opens the system dialog where the user picks the active keyboard.
            imeManager.showInputMethodPicker()
        }
        binding.configureImesSetupBtn.setSafeOnClickListener {
            // Opens the system screen where keyboards are switched on. This is the first setup
            // step.
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            startActivity(intent)
        }

    }

    override fun onBackPressed() {
        // Back opens the exit screen without finishing, so this activity stays on the back stack.
        startActivity(Intent(this@MainSimpleActivity, ExitScreenActivity::class.java))
    }

    /**
     * There are three states. Not enabled: only the configure button works. Enabled but not
     * default: the configure button is greyed and off, and the picker works. Enabled and default:
     * both buttons are greyed and the app moves to the home screen.
     */
    private fun manageButtonStates() {
        if (checkIsEnabled()) {
            // MULTIPLY with grey 230 scales each colour channel by 230/255, so a white background
            // becomes 230. That slight darkening marks the button as done.
            binding.configureImesSetupBtn.background.setColorFilter(
                Color.argb(255, 230, 230, 230), PorterDuff.Mode.MULTIPLY
            )
            binding.configureImesSetupBtn.isEnabled = false
            binding.setupInputLang.isEnabled = true
            if (checkIsDefault()) {
                binding.setupInputLang.background.setColorFilter(
                    Color.argb(255, 230, 230, 230), PorterDuff.Mode.MULTIPLY
                )
                binding.setupInputLang.isEnabled = false
                startActivity(Intent(this@MainSimpleActivity, HomeSimpleActivity::class.java))
                finish()
            } else {
                binding.setupInputLang.background.clearColorFilter()
            }
        } else {
            binding.setupInputLang.isEnabled = false
            binding.configureImesSetupBtn.isEnabled = true
            binding.setupInputLang.background.clearColorFilter()
            binding.configureImesSetupBtn.background.clearColorFilter()
        }
    }


    private fun checkIsDefault(): Boolean {
        // DEFAULT_INPUT_METHOD holds the component id of the current keyboard. The !! throws
        // NullPointerException if the setting is null.
        val currentInputMethod = Settings.Secure.getString(
            contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
        )!!
        // Both substrings only need to appear somewhere in the id; their order and position are
        // not checked.
        return if (currentInputMethod.contains("georgiankeyboard") && currentInputMethod.contains(
                "simpleapp"
            )
        ) {
            true
        } else {
            false
        }
    }

    private fun checkIsEnabled(): Boolean {
        val imManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The whole list is turned into text and searched, so the substrings can match anywhere in
        // any enabled method's description.
        val list = imManager.enabledInputMethodList.toString()
        return if (list.contains("simpleapp") && list.contains("georgiankeyboard")) {
            true
        } else {
            false
        }
    }


    /**
     * This runs again whenever the window gains focus, so the buttons update after the user
     * returns from system settings or closes the picker dialog.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) manageButtonStates()
    }

}
