/*
 * Tests the neon editor opened from the main screen. It covers the text passed in and handed back,
 * seek bars that take effect when a drag ends, colour picks and tints reaching the button's
 * gradient, icon dialogs, and text edited on a separate screen returning as a result.
 */
package com.brilevel.ledscroller.ledbanner

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.neon.EditNeonActivity
import com.brilevel.ledscroller.ledbanner.neon.NEON_TINT
import com.brilevel.ledscroller.ledbanner.neon.NeonActivity
import com.brilevel.ledscroller.ledbanner.neon.mainIconSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NeonTest {
    private val main = start(MainActivity::class.java)
    private val neon = open(main, main.binding.btnNeon, NeonActivity::class.java)
    private val b = neon.binding

    /**
     * Sets the progress and then fires only onStopTrackingTouch, which is the point at which the
     * screen applies the value.
     */
    private fun drag(bar: SeekBar, to: Int) {
        bar.progress = to
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    /**
     * Clicks the last ImageView found in the view tree of the newest dialog's window.
     */
    private fun pickFirstIcon() = click(views(latestDialog().window!!.decorView).last { it is android.widget.ImageView })

    @Test
    fun opensWithTheMainTextOrTheSampleAndBackReturnsIt() {
        assertEquals("LED BANNER", b.tvText.text.toString())
        // An empty extra falls back to the sample text NEON instead of showing an empty string.
        assertEquals("NEON", start(NeonActivity::class.java, Intent().putExtra("my_string_final", "")).binding.tvText.text.toString())
        main.binding.inputLayout.editText.setText("OTHER")
        click(main.binding.inputLayout.btnOk)
        click(b.btnBack)
        finishTo(main, neon)
        assertEquals("LED BANNER", main.binding.textScroll.text.toString())
    }

    @Test
    fun barsChangeTheButtonWhenADragEnds() {
        drag(b.seekbarRadius, 50)
        assertEquals(50f, b.neonButton.radius)
        // Moving the size bar without ending a drag only updates the label, which shows twice the
        // progress: 120 for 60. Ending the drag sets the text size to 60 and changes the label to
        // 60.
        b.seekbarSize.progress = 60
        assertEquals("120", b.tvSize.text.toString())
        drag(b.seekbarSize, 60)
        assertEquals(60f, b.neonButton.textSize)
        assertEquals("60", b.tvSize.text.toString())
        click(b.layoutLeftIcon)
        pickFirstIcon()
        drag(b.seekbarIcon, 70)
        // The icon bar sets the drawable's width in pixels, so a value of 70 gives bounds 70
        // pixels wide. An icon must be picked first so that compoundDrawables[0] exists.
        assertEquals(70, b.neonButton.compoundDrawables[0].bounds.width())
    }

    @Test
    fun colourButtonsAndTintReachTheGradient() {
        click(b.btnColorStart)
        // The hex field keeps at most six digits, so 12345678 is cut to 123456 and confirmed as
        // opaque 0xFF123456.
        hexField().setText("12345678")
        assertEquals("123456", hexField().text.toString())
        click((latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(0xFF123456.toInt(), b.neonButton.gradientStart)
        click(b.btnColorEnd)
        click(swatch(2))
        assertEquals(0xFFFF0000.toInt(), b.neonButton.gradientEnd)
        // A colour reported directly with code 20 is made opaque, so 0x8000FF00 arrives as
        // 0xFF00FF00.
        neon.onColorSelected(20, 0x8000FF00.toInt())
        assertEquals(0xFF00FF00.toInt(), b.neonButton.gradientStart)
        click(b.imgTint)
        // Choosing tint row 1 must send both of its colours through onColorSelected, setting the
        // gradient start and end together.
        shadowOf((latestDialog() as AlertDialog).listView).performItemClick(1)
        idle()
        assertEquals(android.graphics.Color.parseColor(NEON_TINT[1].first), b.neonButton.gradientStart)
        assertEquals(android.graphics.Color.parseColor(NEON_TINT[1].second), b.neonButton.gradientEnd)
    }

    @Test
    fun iconDialogsPutThePickedIconBesideTheText() {
        click(b.imgAddIcon)
        // The add-icon button shows the left icon dialog under the tag leftIconSelectDialog, and a
        // single pick fills both preview images.
        assertTrue(neon.supportFragmentManager.findFragmentByTag("leftIconSelectDialog") is mainIconSelectDialog)
        pickFirstIcon()
        assertNotNull(b.imgLeftIcon.drawable)
        assertNotNull(b.imgRightIcon.drawable)
        click(b.layoutRightIcon)
        pickFirstIcon()
        // After a right-icon pick, the button carries drawables in both the start and end
        // positions.
        assertNotNull(b.neonButton.compoundDrawables[0])
        assertNotNull(b.neonButton.compoundDrawables[2])
    }

    @Test
    fun editedTextComesBackAndThePreviewButtonsHideThePopup() {
        click(b.tvText)
        // Tapping the text starts EditNeonActivity for a result with request code 1. The test
        // builds that activity from the same intent and passes its result back by hand.
        val request = shadowOf(neon).nextStartedActivityForResult
        assertEquals(1, request.requestCode)
        val edit = Robolectric.buildActivity(EditNeonActivity::class.java, request.intent).setup().get()
        val input = edit.findViewById<android.widget.EditText>(R.id.edt_input)
        assertEquals("LED BANNER", input.text.toString())
        input.setText("GLOWING")
        click(edit.findViewById(R.id.btn_apply))
        shadowOf(neon).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("GLOWING", b.tvText.text.toString())
        click(b.previewPopup.btnPreview)
        // Both popup buttons hide the preview popup; the test makes it visible again between the
        // two clicks.
        assertEquals(View.GONE, b.previewPopup.root.visibility)
        b.previewPopup.root.visibility = View.VISIBLE
        click(b.previewPopup.btnClose)
        assertEquals(View.GONE, b.previewPopup.root.visibility)
        click(b.btnBack)
        // Back returns the edited text under my_string_final.
        assertEquals("GLOWING", shadowOf(neon).resultIntent.getStringExtra("my_string_final"))
    }
}
