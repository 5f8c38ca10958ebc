/*
 * The launcher entry is looked up through the package manager instead of being named in code. It
 * is then driven through its lifecycle, and the main looper is advanced past the splash countdown
 * before the visible text is collected by walking the view tree.
 */
package com.renreria.georgiankeyboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a launcher does, under Robolectric, and prints what its screen shows
 * (README: the start command). Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws NoSuchElementException if no activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).setup().get()
        // 7600 ms is the span SplashHomeTest uses to reach the end of the splash countdown: 3600 +
        // 2000 + 2000 ms in its steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7600))
        println("Started ${info.name}; its screen shows:")
        printTexts(screen.window.decorView)
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any parent is not visible, so hidden text is skipped.
        // The recursion visits every child of each ViewGroup.
        if (view is TextView && view.isShown) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
