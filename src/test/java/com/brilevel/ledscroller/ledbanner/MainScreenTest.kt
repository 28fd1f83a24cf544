/*
 * Robolectric tests of MainActivity through its binding. They cover the default marquee text, the
 * edit overlay and soft keyboard, blinking, the colour panel and shader, results from effect
 * screens, one-time ad initialisation, and the screen each button opens.
 */
package com.brilevel.ledscroller.ledbanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.listeners.ConsentLayoutListener
import com.brilevel.ledscroller.ledbanner.activity.BannerEffectActivity
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.glow.GlowActivity
import com.brilevel.ledscroller.ledbanner.neon.NeonActivity
import com.brilevel.ledscroller.ledbanner.screen_full.BeldeRaActivity
import com.brilevel.ledscroller.ledbanner.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val main = start(MainActivity::class.java)
    private val b = main.binding

    /**
     * Reads which drawable resource an ImageView was last given, so toggle states can be compared
     * by resource id.
     */
    private fun icon(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun startsScrollingTheDefaultText() {
        assertEquals("LED BANNER", b.textScroll.text.toString())
        // Marquee scrolling needs both the MARQUEE ellipsize and a selected view.
        assertEquals(TextUtils.TruncateAt.MARQUEE, b.textScroll.ellipsize)
        assertTrue(b.textScroll.isSelected)
    }

    @Test
    fun editOverlayConfirmsCancelsAndKeepsTextWhenEmpty() {
        val imm = shadowOf(main.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        click(b.btnEdit)
        assertEquals(View.VISIBLE, main.searchView!!.visibility)
        b.inputLayout.editText.setText("HELLO")
        click(b.inputLayout.btnOk)
        assertEquals(View.INVISIBLE, main.searchView!!.visibility)
        assertEquals("HELLO", b.textScroll.text.toString())
        click(b.btnEdit)
        b.inputLayout.editText.setText("")
        click(b.inputLayout.btnOk)
        assertEquals("HELLO", b.textScroll.text.toString())
        click(b.btnEdit)
        // Opening the overlay shows the soft keyboard, and cancel hides it again while dropping
        // the typed text.
        assertTrue(imm.isSoftInputVisible)
        b.inputLayout.editText.setText("NOT THIS")
        click(b.inputLayout.btnCancel)
        assertFalse(imm.isSoftInputVisible)
        assertEquals(View.INVISIBLE, main.searchView!!.visibility)
        assertEquals("HELLO", main.text)
    }

    @Test
    fun blinkFlipsTheTextUntilTurnedOff() {
        click(b.blinkToggle)
        assertEquals(R.drawable.ic_toggle_on, icon(b.blinkToggle))
        var hidden = false
        // Sleeps in real time between idles for about one second, and passes if the text is
        // invisible at any of the sampled moments.
        for (i in 0 until 40) {
            Thread.sleep(25)
            idle()
            hidden = hidden || b.textScroll.visibility == View.INVISIBLE
        }
        assertTrue(hidden)
        click(b.blinkToggle)
        // After blinking is turned off, a 300 ms wait lets any pending step run, and the text must
        // end up visible.
        Thread.sleep(300)
        idle()
        assertEquals(R.drawable.ic_toggle_off, icon(b.blinkToggle))
        assertEquals(View.VISIBLE, b.textScroll.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun panelColourIsTheOneTheShaderPaints() {
        click(b.panelToggle)
        assertEquals(View.VISIBLE, b.panelLayout.visibility)
        assertEquals(R.drawable.ic_toggle_on, icon(b.panelToggle))
        click(b.btnColor)
        click(swatch(5))
        click(b.shaderToggle)
        val pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Painting one pixel with the text's shader shows the colour the shader gives at the
        // origin.
        Canvas(pixel).drawPaint(Paint().apply { shader = b.textScroll.paint.shader })
        // The mask keeps alpha and blue whole and drops the low four bits of red and green, so a
        // shader pixel such as 0xFF0A0BFF still counts as pure blue.
        assertEquals(Color.BLUE, pixel.getPixel(0, 0) and 0xFFF0F0FF.toInt())
        click(b.shaderToggle)
        // Turning the shader off removes it and restores the text colour the activity kept as its
        // default.
        assertNull(b.textScroll.paint.shader)
        assertEquals(main.defaultTextColor, b.textScroll.currentTextColor)
        click(b.panelToggle)
        assertEquals(View.GONE, b.panelLayout.visibility)
        assertEquals(R.drawable.ic_toggle_off, icon(b.panelToggle))
    }

    @Test
    fun okResultReplacesTheTextAndCancelledDoesNot() {
        click(b.btnEffect)
        // The effect screen's start request is answered directly. An OK result updates both the
        // scrolling text and the input field; a cancelled result is ignored even when it carries
        // an extra.
        val request = shadowOf(main).nextStartedActivity
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("my_string_final", "BACK"))
        assertEquals("BACK", b.textScroll.text.toString())
        assertEquals("BACK", b.inputLayout.editText.text.toString())
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, Intent().putExtra("my_string_final", "NO"))
        assertEquals("BACK", main.text)
    }

    @Test
    fun adsInitialiseOnceThoughLayoutFiresAgain() {
        // Three layout callbacks plus a real layout pass must still log only one MobileAds
        // initialisation.
        repeat(3) { ConsentLayoutListener(main, 1).onGlobalLayout() }
        b.root.requestLayout()
        idle()
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size)
    }

    @Test
    fun eachButtonStartsItsScreen() {
        for ((button, screen) in listOf(b.btnEffect to BannerEffectActivity::class.java, b.btnFull to BeldeRaActivity::class.java,
            b.btnSetting to SettingActivity::class.java, b.btnNeon to NeonActivity::class.java, b.btnGlow to GlowActivity::class.java)) {
            click(button)
            // Each click must leave exactly that activity as the next started one.
            // nextStartedActivity removes what it returns, so one check does not leak into the
            // next.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
