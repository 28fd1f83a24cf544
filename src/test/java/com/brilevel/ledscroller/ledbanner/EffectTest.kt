/*
 * Robolectric tests for the banner effect screen and the particle screens it opens. Each test
 * class instance starts MainActivity, opens BannerEffectActivity from its effect button and keeps
 * the banner's text view. The tests then check which text each screen receives, that animations
 * start and stop, and which text comes back after a screen finishes.
 */
package com.brilevel.ledscroller.ledbanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.brilevel.ledscroller.ledbanner.activity.BannerEffectActivity
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.bidi_horizontal_strategy.BidiHorizontalStrategyActivity
import com.brilevel.ledscroller.ledbanner.bidi_vertical_strategy.BidiVerticalStrategyActivity
import com.brilevel.ledscroller.ledbanner.corner_strategy.CornerStrategyActivity
import com.brilevel.ledscroller.ledbanner.effect_full_screen.BelveRelActivity
import com.brilevel.ledscroller.ledbanner.particle.ParticleTextView
import com.brilevel.ledscroller.ledbanner.particle.StrategyActivity
import com.brilevel.ledscroller.ledbanner.vertical_strategy.VerticalStrategyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EffectTest {
    private val main = start(MainActivity::class.java)
    private val banner = open(main, main.binding.btnEffect, BannerEffectActivity::class.java)
    private val bannerText = banner.findViewById<TextView>(R.id.tv_text)

    /**
     * Advances the main looper by three seconds, well past the 40 frames of 30 ms that a particle
     * animation takes, so isRunning has turned false by then.
     */
    private fun finishAnimation() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun bannerShowsTheMainTextAndClosingKeepsIt() {
        // The banner opens showing the main screen's default text, and closing it must leave the
        // main text unchanged.
        assertEquals("LED BANNER", bannerText.text.toString())
        click(banner.findViewById(R.id.btn_close))
        assertTrue(banner.isFinishing)
        finishTo(main, banner)
        assertEquals("LED BANNER", main.binding.textScroll.text.toString())
    }

    @Test
    fun eachStrategyAnimatesTheTextAndHandsItBack() {
        // Setting the banner activity's text field, without touching its view, is enough for each
        // strategy screen to show that text.
        banner.text = "FROM BANNER"
        val buttons = listOf(R.id.btn_vertical, R.id.btn_corner, R.id.btn_bidi_vertical)
        val screens = listOf(VerticalStrategyActivity::class.java, CornerStrategyActivity::class.java, BidiVerticalStrategyActivity::class.java)
        for (i in buttons.indices) {
            val screen = open(banner, banner.findViewById(buttons[i]), screens[i]) as StrategyActivity
            assertEquals("FROM BANNER", screen.binding.particleTextView.contentDescription)
            assertTrue(screen.binding.particleTextView.isRunning)
            finishAnimation()
            assertFalse(screen.binding.particleTextView.isRunning)
            // The view is cleared first, which proves that the text shown after finishing comes
            // from the returned result.
            bannerText.text = ""
            finishTo(banner, screen)
            assertEquals("FROM BANNER", bannerText.text.toString())
        }
        val bidi = open(banner, banner.findViewById(R.id.btn_bidi_horizontal), BidiHorizontalStrategyActivity::class.java)
        assertEquals("FROM BANNER", bidi.binding.particleTextView.contentDescription)
        assertTrue(bidi.binding.particleTextView.isRunning)
        // Unlike the other strategies, the horizontal bidi screen allows its text to be edited,
        // and the edited text is what returns to the banner.
        bidi.binding.layoutInput.edtInput.setText("EDITED")
        click(bidi.binding.layoutInput.btnApply)
        finishTo(banner, bidi)
        assertEquals("EDITED", bannerText.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun particlesMoveFromTheirStartToTheText() {
        // Vertical dots start on the bottom edge, so before any frame the middle row holds only
        // background. After the animation, the text, which is centred on that row, lights some of
        // its pixels.
        val view = open(banner, banner.findViewById(R.id.btn_vertical), VerticalStrategyActivity::class.java).binding.particleTextView
        fun litInMiddleRow(): Boolean {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Any pixel that differs from the top-left corner, which stays background, counts as
            // lit.
            return (0 until view.width).any { bitmap.getPixel(it, view.height / 2) != bitmap.getPixel(0, 0) }
        }
        assertFalse(litInMiddleRow())
        finishAnimation()
        assertTrue(litInMiddleRow())
    }

    @Test
    fun bidiEditKeepsTheOldTextWhenEmptyAndCancelChangesNothing() {
        val bidi = open(banner, banner.findViewById(R.id.btn_bidi_horizontal), BidiHorizontalStrategyActivity::class.java)
        val input = bidi.binding.layoutInput
        // Tapping the content shows the edit overlay. Applying non-empty text updates both the
        // label and the animation, which restarts with the new text.
        click(bidi.binding.tvContent)
        assertEquals(View.VISIBLE, bidi.overlayView!!.visibility)
        input.edtInput.setText("ABC")
        click(input.btnApply)
        assertEquals("ABC", bidi.binding.tvContent.text.toString())
        assertEquals("ABC", bidi.binding.particleTextView.contentDescription)
        assertTrue(bidi.binding.particleTextView.isRunning)
        click(bidi.binding.tvContent)
        // Applying an empty entry is ignored, so the text stays ABC.
        input.edtInput.setText("")
        click(input.btnApply)
        assertEquals("ABC", bidi.inputText)
        click(bidi.binding.tvContent)
        input.edtInput.setText("XYZ")
        // Cancel hides the overlay and discards the typed XYZ, leaving both the label and
        // inputText unchanged.
        click(input.btnCancel)
        assertEquals(View.INVISIBLE, bidi.overlayView!!.visibility)
        assertEquals("ABC", bidi.binding.tvContent.text.toString())
        assertEquals("ABC", bidi.inputText)
    }

    @Test
    fun bidiColourIsUsedStoredAndOffered() {
        val bidi = open(banner, banner.findViewById(R.id.btn_bidi_horizontal), BidiHorizontalStrategyActivity::class.java)
        click(bidi.binding.btnColor)
        // Before any colour is picked, the hex field shows opaque white.
        assertEquals("FFFFFFFF", hexField().text.toString())
        click(swatch(1))
        // Picking the second swatch replaces the whole colour list with that single colour and
        // stores it as a #AARRGGBB string. The next time the dialog opens, its hex field shows
        // that stored colour.
        assertEquals(listOf(android.graphics.Color.RED), bidi.particleConfig!!.colors)
        assertEquals("#FFFF0000", LedApplication.getPrefString("color_value_custom_edit", null))
        click(bidi.binding.btnColor)
        assertEquals("FFFF0000", hexField().text.toString())
    }

    @Test
    fun fullScreenEffectShowsTheTextAndItsCloseButton() {
        val bidi = open(banner, banner.findViewById(R.id.btn_bidi_horizontal), BidiHorizontalStrategyActivity::class.java)
        // The full-screen effect receives the default text and starts its animation straight away.
        // The shared helper then checks that a tap toggles the close button and that close
        // finishes the screen.
        val full = open(bidi, bidi.binding.btnFull, BelveRelActivity::class.java)
        assertEquals("LED BANNER", full.binding.particleTextView.contentDescription)
        assertTrue(full.binding.particleTextView.isRunning)
        tapTogglesCloseAndCloseFinishes(full, full.binding.particleTextView, full.binding.imgClose)
    }
}
