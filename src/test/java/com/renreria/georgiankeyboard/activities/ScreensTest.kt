/*
 * Robolectric tests for the simple screens. Each test builds its activity with setup, taps views
 * through the binding and checks the effect through shadows: the started intent, the latest toast,
 * a saved preference or isFinishing. prefs is the same default shared preferences file that the
 * screens and the keyboard service use, so a saved value can be read back directly.
 */
package com.renreria.georgiankeyboard.activities

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import com.renreria.georgiankeyboard.R
import com.renreria.georgiankeyboard.models.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun testScreenShowsItsTitleAndFieldAndBackClosesIt() {
        val screen = Robolectric.buildActivity(TestSimpleActivity::class.java).setup().get()
        assertEquals("Test Keyboard", screen.binding.constToolbar.txtName.text.toString())
        assertTrue(screen.binding.etTest.isEnabled)
        screen.binding.constToolbar.imgBack.performClick()
        // isFinishing becomes true once finish is called, so the back arrow's effect shows without
        // the activity being destroyed.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun preferencesShowBothCheckBoxesAndATapStoresIt() {
        val screen = Robolectric.buildActivity(KeyboardSettings::class.java).setup().get()
        // The settings live in a platform PreferenceFragment inside fl_main_settings, found
        // through the activity's platform fragment manager.
        val fragment = screen.fragmentManager.findFragmentById(R.id.fl_main_settings) as PreferenceFragment
        assertEquals("Vibrate on keypress", fragment.findPreference("vibrate").title)
        assertEquals("Sound on keypress", fragment.findPreference("sound").title)
        // Position 1 is the sound check box: after the click sound reads true and vibrate stays
        // false.
        fragment.listView.performItemClick(null, 1, 0)
        assertTrue(prefs.getBoolean("sound", false))
        assertFalse(prefs.getBoolean("vibrate", false))
    }

    @Test
    fun rateUsOpensTheStoreOnlyAboveFourStars() {
        val screen = Robolectric.buildActivity(RateusActivity::class.java).setup().get()
        // Three stars is not above four, so tapping rate only thanks the user and starts nothing.
        screen.binding.rating.rating = 3f
        screen.binding.btnRate.performClick()
        assertEquals("Thank You For your Feedback", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        screen.binding.rating.rating = 5f
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("http://play.google.com/store/apps/details?id="))
    }

    @Test
    fun privacyOpensTheLinkOrAsksForABrowser() {
        val screen = Robolectric.buildActivity(PrivacySimpleActivity::class.java).setup().get()
        screen.binding.btnStart.performClick()
        screen.binding.btnStart.performClick()
        assertEquals(screen.getString(R.string.privacy_link), shadowOf(screen).nextStartedActivity.dataString)
        // The quick second tap was ignored
        assertNull(shadowOf(screen).nextStartedActivity)
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // leads the screen to its install-a-browser toast.
        shadowOf(screen.application).checkActivities(true)
        // Two seconds pass so the next tap falls outside the one-second guard of
        // setSafeOnClickListener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.binding.btnStart.performClick()
        assertEquals("Install Browser to Continue", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTappedThemeIsSaved() {
        val screen = Robolectric.buildActivity(ThemesSimpleActivity::class.java).setup().get()
        screen.binding.llThemes.getChildAt(1).performClick()
        assertEquals(Color.parseColor("#263238"), prefs.getInt(Constants.KEYBOARD_THEME, 0))
        assertEquals("Dark theme applied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheStoreLinkThroughTheChooserAndCloses() {
        val screen = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // The activity starts the chooser, not the send intent, which travels inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The id is the application's package name at test time, which differs from the source
        // package.
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.renreria.georgiankeyboard.simpleapp",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
        assertTrue(screen.isFinishing)
    }

    @Test
    fun exitYesAndNoBothCloseTheExitScreen() {
        // Each button gets a fresh activity, because Yes ends the first one. finishAffinity also
        // marks the calling activity as finishing, so the same check covers both buttons.
        val yes = Robolectric.buildActivity(ExitScreenActivity::class.java).setup().get()
        yes.binding.btnYes.performClick()
        assertTrue(yes.isFinishing)
        val no = Robolectric.buildActivity(ExitScreenActivity::class.java).setup().get()
        no.binding.btnNo.performClick()
        assertTrue(no.isFinishing)
    }
}
