/*
 * Shows the keyboard's preference screen inside this activity. onCreate inflates the layout, puts
 * a PreferenceFragmentCompat into the fl_main_settings container, and then sets up the toolbar.
 * The fragment builds its entries from the trkeyboard XML resource. The banner ad is shown again
 * on every onResume, and back navigation closes the screen with finish.
 */
package com.renreria.georgiankeyboard.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.databinding.SettingsActivtyBinding
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener
import com.renreria.georgiankeyboard.extensions.showSmartBanner

class KeyboardSettings : AppCompatActivity() {
    lateinit var binding: SettingsActivtyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivtyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // replace leaves one fragment in the container, swapping out any fragment already there,
        // such as one restored after the activity is recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main_settings, SettingsFragment())
            .commit()

        
        initFun()

    }

    private fun initFun() {
        binding.constToolbar.txtName.text = getString(R.string.preferences)
        binding.constToolbar.imgBack.setSafeOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Both the toolbar back arrow and the system back action end up here, so each one just closes
     * the activity.
     */
    override fun onBackPressed() {
        finish()
    }


    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // rootKey is forwarded so the fragment can open at a nested preference screen when one
            // is given.
            setPreferencesFromResource(R.xml.trkeyboard, rootKey)
        }
    }

    override fun onResume() {
        super.onResume()

        // The banner is requested on every resume, so it is refreshed each time the user comes
        // back to this screen.
        bannerFun()
    }

    private fun bannerFun() {

        showSmartBanner(
            binding.bannerAdView.adViewBanner,this@KeyboardSettings
        )
    }
}
