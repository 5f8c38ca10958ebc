/*
 * Hosts a screen for trying the keyboard, with its toolbar title taken from a string resource. On
 * creation it requests an interstitial only when the remote themes flag is exactly "on", passing
 * the remote placement value. The toolbar back icon and the system back action both end the
 * activity.
 */
package com.renreria.georgiankeyboard.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.databinding.ActivityTestBinding
import com.renreria.georgiankeyboard.extensions.showInterAppsFun
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

class TestSimpleActivity : AppCompatActivity() {

    lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFun()
        setClicks()
    }

    private fun initFun() {
        binding.constToolbar.txtName.text = getString(R.string.testkeyboard)
        if(RemoteDataConfig.remoteAdSettings.themes_inter_simple.value=="on")
        {
            showInterAppsFun(this,this,RemoteDataConfig.remoteAdSettings.show_themes_inter_simple.value){

            }
        }
    }


    private fun setClicks() {
        binding.constToolbar.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Finishes directly without calling super.
        finish()
    }
}
