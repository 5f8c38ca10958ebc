/*
 * Lets the user pick a keyboard background colour. initFun appends one button to llThemes for each
 * entry of themes, and setClicks then finds those buttons again by index, so initFun must run
 * first and child i of llThemes must be the button for entry i. A tap stores the colour as an int
 * under Constants.KEYBOARD_THEME in the default shared preferences, where GeorgianKeyboardService
 * reads it each time its input view starts.
 */
package com.renreria.georgiankeyboard.activities

import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.databinding.ActivityThemesBinding
import com.renreria.georgiankeyboard.extensions.setSafeOnClickListener
import com.renreria.georgiankeyboard.models.Constants

class ThemesSimpleActivity : AppCompatActivity() {

    lateinit var binding: ActivityThemesBinding

    // Keyboard background colours offered, by name
    private val themes = listOf("Light" to "#ECEFF1", "Dark" to "#263238", "Blue" to "#1565C0", "Green" to "#2E7D32")
        .map { (name, colour) -> name to Color.parseColor(colour) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFun()
        setClicks()
    }

    private fun initFun() {
        binding.constToolbar.txtName.text = getString(R.string.themes)
        // Buttons are added in list order: Light, Dark, Blue, Green. setClicks relies on this
        // order.
        for ((name, colour) in themes) {
            binding.llThemes.addView(Button(this).apply {
                text = name
                setBackgroundColor(colour)
                // Only the light background gets black text; the three darker ones get white.
                setTextColor(if (name == "Light") Color.BLACK else Color.WHITE)
            })
        }
    }

    private fun setClicks() {
        binding.constToolbar.imgBack.setSafeOnClickListener {
            onBackPressed()
        }
        // The index ties each button to its pair. Tapping child 1 saves
        // Color.parseColor("#263238") from the Dark entry and shows "Dark theme applied", which
        // aTappedThemeIsSaved checks.
        themes.forEachIndexed { index, (name, colour) ->
            binding.llThemes.getChildAt(index).setSafeOnClickListener {
                // The keyboard reads the saved colour when its input view starts
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt(Constants.KEYBOARD_THEME, colour).apply()
                Toast.makeText(this, "$name theme applied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Both the system back and the toolbar arrow end here, because the arrow calls onBackPressed,
     * so both just close this screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
