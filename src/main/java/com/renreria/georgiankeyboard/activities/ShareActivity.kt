/*
 * Has no layout of its own: onCreate builds a plain-text send intent that carries the store link
 * for this app's package, hands it to the system chooser and closes at once.
 */
package com.renreria.georgiankeyboard.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sends the app's store link through the system share chooser, then closes.
 */
class ShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        }
        startActivity(Intent.createChooser(intent, "Share via"))
        // finish runs right after the chooser starts as a separate activity, so this screen never
        // stays behind it when the user returns.
        finish()
    }
}
