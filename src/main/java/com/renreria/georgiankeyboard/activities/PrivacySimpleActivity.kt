/*
 * Shows the privacy policy screen with a toolbar title and a back arrow. The start button opens
 * the policy link, taken from a string resource, in an external app that can view it. Back uses
 * the activity's default behaviour.
 */
package com.renreria.georgiankeyboard.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.databinding.ActivityPrivacyBinding
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener

class PrivacySimpleActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initFun()
        setClicks()
    }

    private fun initFun() {
        binding.constToolbar.txtName.text="Privacy Policy"
    }

    private fun setClicks() {

        binding.constToolbar.imgBack.setSafeOnClickListener {
            // onBackPressed is not overridden here, so the platform's default back handling
            // applies.
            onBackPressed()
        }

        binding.btnStart.setSafeOnClickListener {

            try {
                // ACTION_VIEW with CATEGORY_BROWSABLE only resolves to activities that accept
                // links as a browser would.
                val url = Uri.parse(getString(R.string.privacy_link))
                val i = Intent(Intent.ACTION_VIEW, url)
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(i)

            } catch (e: ActivityNotFoundException) {
                // When no app can open the link, startActivity throws ActivityNotFoundException.
                // It is caught here, and a toast is shown instead of the app crashing.
                Toast.makeText(this, "Install Browser to Continue", Toast.LENGTH_SHORT).show()

            }
        }
    }
}
