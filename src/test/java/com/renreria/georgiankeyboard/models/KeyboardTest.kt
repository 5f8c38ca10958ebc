/*
 * Robolectric tests that drive the keyboard input method service end to end against a real
 * EditText, and check the setup activity. Before each test the service is created, its input view
 * is inflated, the field's input connection is started, and the test waits until Dictionary
 * completes "a". Tests then send key codes through onKey and long presses through the keyboard
 * view. They read back the field's text, the suggestion strip, the vibrator shadow and the view's
 * background.
 */
package com.renreria.georgiankeyboard.models

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.Keyboard
import android.os.Looper
import android.os.Vibrator
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.activities.HomeSimpleActivity
import com.renreria.georgiankeyboard.activities.MainSimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The vibration test writes its settings here before typing again.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty field.
     */
    private val field = EditText(app)
    private lateinit var ime: GeorgianKeyboardService
    private lateinit var keyboardView: GeorgianKeyboardView
    private lateinit var suggestions: LinearLayout

    @Before
    fun startKeyboardOnField() {
        ime = Robolectric.buildService(GeorgianKeyboardService::class.java).create().get()
        val inputView = ime.onCreateInputView()
        keyboardView = inputView.requireViewById(R.id.keyboard)
        suggestions = inputView.requireViewById(R.id.suggestions)
        val info = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        ime.onStartInputView(info, false)
        // The word list loads in the background
        repeat(500) {
            // Runs the tasks posted to the main thread, such as results handed back from the
            // background load.
            shadowOf(Looper.getMainLooper()).idle()
            // The return ends setup once completions appear. After 500 rounds of about 10 ms,
            // roughly 5 s, the loop ends without failing and the tests go on.
            if (Dictionary.getInstance(null).complete("a").isNotEmpty()) return
            Thread.sleep(10)
        }
    }

    /**
     * Each code is passed both as the primary code and as the only entry of the codes array.
     */
    private fun type(vararg codes: Int) = codes.forEach { ime.onKey(it, intArrayOf(it)) }

    /**
     * Throws if no key on the current layout has this label, so the lookup must follow any layout
     * switch.
     */
    private fun key(label: String) = keyboardView.keyboard.keys.first { it.label == label }

    @Test
    fun typesLettersAlternatesDeleteShiftAndSymbols() {
        type(key("ა").codes[0], key("ქ").codes[0])
        keyboardView.onLongPress(key("ქ"))
        assertEquals("აქჷ", field.text.toString())
        type(Keyboard.KEYCODE_DELETE)
        assertEquals("აქ", field.text.toString())
        type(-15, -11)
        // The key labelled q is looked up after -15 and -11, so the layout shown by then must
        // contain it.
        type(key("q").codes[0], -11, key("q").codes[0], -12)
        assertEquals("აქQ", field.text.toString())
        type(-200)
        // The key labelled 1 must exist on the layout reached after -200.
        type(key("1").codes[0], -14)
        keyboardView.onLongPress(key("ა"))
        assertEquals("აქQ1ჺ", field.text.toString())
    }

    @Test
    fun suggestsShortestCompletionsInTheTypedCaseAndATapReplacesTheWord() {
        type(-15, -11, 't'.code, -11, 'h'.code)
        val shown = (0 until suggestions.childCount).map { (suggestions.getChildAt(it) as TextView).text.toString() }
        // The expected order puts the three-letter word ahead of the four-letter ones, in the
        // capitalised form that was typed.
        assertEquals(listOf("The", "Than", "That"), shown)
        // Child 1 is "Than". The tap replaces the typed "Th" and appends a space.
        suggestions.getChildAt(1).performClick()
        assertEquals("Than ", field.text.toString())
    }

    @Test
    fun vibratesOnlyWhenCheckedAndPaintsTheSavedTheme() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        type(key("ა").codes[0])
        assertFalse(vibrator.isVibrating)
        // commit() writes synchronously, so the next key press already sees both values.
        prefs.edit().putBoolean("vibrate", true).putInt(Constants.KEYBOARD_THEME, Color.BLUE).commit()
        type(key("ა").codes[0])
        assertTrue(vibrator.isVibrating)
        // Restarting the input view is what the test expects to apply the saved theme. The cast
        // fails if the background is not a ColorDrawable.
        ime.onStartInputView(EditorInfo(), false)
        assertEquals(Color.BLUE, (keyboardView.background as ColorDrawable).color)
    }

    @Test
    fun setupButtonsFollowEnabledAndDefaultThenGoHome() {
        val cr = app.contentResolver
        val service = app.packageManager.queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
        // single() throws unless exactly one service answers the input method interface.
        val info = InputMethodInfo(app, service.single())
        // Another keyboard is made the default, so at first this app's keyboard is neither enabled
        // nor default.
        Settings.Secure.putString(cr, Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.other/.OtherKeyboard")
        var setup = Robolectric.buildActivity(MainSimpleActivity::class.java).setup().get()
        assertTrue(setup.binding.configureImesSetupBtn.isEnabled)
        assertFalse(setup.binding.setupInputLang.isEnabled)

        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(info))
        // A fresh activity is built so the buttons reflect the newly enabled list.
        setup = Robolectric.buildActivity(MainSimpleActivity::class.java).setup().get()
        assertFalse(setup.binding.configureImesSetupBtn.isEnabled)
        assertTrue(setup.binding.setupInputLang.isEnabled)

        // Picked in the picker: focus comes back, then leaves as Home opens
        Settings.Secure.putString(cr, Settings.Secure.DEFAULT_INPUT_METHOD, info.id)
        // count() drains the queue of started activities, so only starts after this point are
        // checked.
        generateSequence { shadowOf(app).nextStartedActivity }.count() // drops the earlier starts
        setup.onWindowFocusChanged(true)
        setup.onWindowFocusChanged(false)
        // Home once, then the notification permission asked after the interstitial
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }
        // Home must start exactly once, even though other activities may also start.
        assertEquals(1, started.count { it == HomeSimpleActivity::class.java.name })
        assertTrue(setup.isFinishing)
    }
}
