/*
 * Rating screen that can show a remote-config interstitial when it opens. The rating bar listener
 * stores each new rating in ratingValue and reacts to it at once. The Rate button applies the same
 * rule to the stored value. A rating above 4 opens the app's store page, and any lower rating only
 * shows a thank-you toast.
 */
package com.renreria.georgiankeyboard.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.databinding.ActivityRateusBinding
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener
import com.renreria.georgiankeyboard.extensions.showInterAppsFun
import com.renreria.georgiankeyboard.remoteConfig.RemoteDataConfig

class RateusActivity : AppCompatActivity() {
    lateinit var binding: ActivityRateusBinding
    /**
     * Store page opened by both the rating bar listener and the Rate button.
     */
    private val link =
        "http://play.google.com/store/apps/details?id=com.georgian.keyboard.georgian.language.keyboard.app"

    /**
     * Stays 0.0 until the bar is moved, so pressing Rate first takes the toast branch.
     */
    private var ratingValue = 0.0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateusBinding.inflate(layoutInflater)
        setContentView(binding.root)


        initFun()
        setClicks()
        rateFun()
    }

    private fun initFun() {
        binding.constToolbar.txtName.text = getString(R.string.rate_us)

        // The ad helper receives the flag value itself. The completion callback is empty, so
        // nothing follows the ad.
        if (RemoteDataConfig.remoteAdSettings.rate_inter_simple.value == "on") this@RateusActivity.showInterAppsFun(
            this@RateusActivity,
            RemoteDataConfig.remoteAdSettings.rate_inter_simple.value
        ) {}
    }

    private fun setClicks() {
        binding.constToolbar.imgBack.setSafeOnClickListener {
            onBackPressed()
        }
        binding.btnRate.setSafeOnClickListener {
            rateValueFun()
        }
    }

    private fun rateValueFun() {
        // The comparison is strict: a rating of 4.0 shows the toast, while 4.5 or 5 opens the
        // store.
        if (ratingValue > 4) {
            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store activity out of the history, and NEW_DOCUMENT with
            // MULTIPLE_TASK open it in a task of its own.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Retries with a plain intent without flags. runCatching absorbs any second
                // failure silently, with no message to the user.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            }
        } else {
            Toast.makeText(this, "Thank You For your Feedback", Toast.LENGTH_SHORT).show()
        }

    }

    private fun rateFun() {

        // Fires on every rating change and does not check fromUser. Inside this lambda, this
        // refers to the activity, which the toast uses as its context.
        binding.rating.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    ratingValue = rating.toDouble()
                    if (rating > 4) {
                        val uri = Uri.parse(link)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        )
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
                        }
                    } else {
                        Toast.makeText(this, "Thank You For your Feedback", Toast.LENGTH_SHORT)
                            .show()
                    }


                }
    }

    override fun onBackPressed() {
        // Both the toolbar arrow and system back just close this screen.
        finish()
    }
}
