/*
 * Helpers for driving activities under Robolectric. start builds a screen after clearing
 * MainActivity's shared flags. open and finishTo follow a click to the next screen and carry its
 * result back. The view helpers walk a window's view tree to reach dialog widgets. Each click is
 * followed by idle, so work the click posts to the main looper has run before the test asserts.
 */
package com.brilevel.ledscroller.ledbanner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun click(view: View) {
    view.performClick()
    idle()
}

fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): T {
    // These flags are read through the class rather than an instance, so they are reset here;
    // otherwise a value left by an earlier activity would carry into the new one.
    MainActivity.blinkRunning = false
    MainActivity.shaderOn = false
    MainActivity.panelVisible = false
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Clicks view on from, checks that it starts screen, and starts it. */
fun <T : Activity> open(from: Activity, view: View, screen: Class<T>): T {
    click(view)
    // nextStartedActivity removes the intent it returns, so a later read sees only activities
    // started after this click.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Finishes screen and hands its result to from, as the launcher that started it would. */
fun finishTo(from: Activity, screen: Activity) {
    screen.finish()
    shadowOf(from).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    idle()
}

fun latestDialog() = ShadowDialog.getLatestDialog()

/**
 * Lists view first, then each child's subtree in order, depth first: a group holding a and b,
 * where b holds c, gives group, a, b, c.
 */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** The hex field of the colour dialog shown last. */
fun hexField() = views(latestDialog().window!!.decorView).filterIsInstance<EditText>().first()

fun swatch(i: Int): View = ((hexField().parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(i)

/** A tap on tap hides close, a second shows it again, and close finishes screen. */
fun tapTogglesCloseAndCloseFinishes(screen: Activity, tap: View, close: View) {
    click(tap)
    assertEquals(View.GONE, close.visibility)
    click(tap)
    assertEquals(View.VISIBLE, close.visibility)
    click(close)
    assertTrue(screen.isFinishing)
}
