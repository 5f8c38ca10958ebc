/*
 * Asks whether to leave the app. onCreate inflates the hand-written binding, makes its root the
 * content view and then calls setClicks, so binding is assigned before either button listener can
 * read it. Both buttons use the one-second tap guard, so a double tap cannot call finish twice.
 */
package com.renreria.georgiankeyboard.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renreria.georgiankeyboard.databinding.ActivityExitBinding
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener

class ExitScreenActivity : AppCompatActivity() {

    lateinit var binding: ActivityExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setClicks()
    }

    private fun setClicks() {
        // Yes closes every screen of the app's task, No only this one
        binding.btnYes.setSafeOnClickListener {
            finishAffinity()
        }
        binding.btnNo.setSafeOnClickListener {
            finish()
        }
    }
}
