/*
 * Tests the full-screen and glow screens opened from the main screen. The full screen shows the
 * text confirmed in the main input. Glow returns, on close, the text the main screen had when glow
 * was opened, and that result replaces any later edit.
 */
package com.brilevel.ledscroller.ledbanner

import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.glow.GlowActivity
import com.brilevel.ledscroller.ledbanner.screen_full.BeldeRaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullScreenTest {
    private val main = start(MainActivity::class.java)

    @Test
    fun fullScreenShowsTheMainTextAndATapTogglesClose() {
        // Confirming the input with OK is what makes BIG TEXT the main text, which the full screen
        // then reads.
        main.binding.inputLayout.editText.setText("BIG TEXT")
        click(main.binding.inputLayout.btnOk)
        val full = open(main, main.binding.btnFull, BeldeRaActivity::class.java)
        assertEquals("BIG TEXT", full.binding.tvText.text.toString())
        assertTrue(full.binding.tvText.isSelected)
        tapTogglesCloseAndCloseFinishes(full, full.binding.root, full.binding.imgClose)
    }

    @Test
    fun glowShowsTheMainTextAndBackReturnsIt() {
        val glow = open(main, main.binding.btnGlow, GlowActivity::class.java)
        val text = glow.findViewById<android.widget.TextView>(R.id.tv_text)
        assertEquals("LED BANNER", text.text.toString())
        assertTrue(text.shadowRadius > 0)
        // The main text is changed while glow is open, and glow's result must undo that change, so
        // the main screen ends on LED BANNER again.
        main.binding.inputLayout.editText.setText("OTHER")
        click(main.binding.inputLayout.btnOk)
        click(glow.findViewById(R.id.img_close))
        finishTo(main, glow)
        assertEquals("LED BANNER", main.binding.textScroll.text.toString())
    }
}
