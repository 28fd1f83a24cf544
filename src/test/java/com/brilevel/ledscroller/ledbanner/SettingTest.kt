/*
 * Checks the settings screen opened from the main screen: the back button, the rating dialog, the
 * feedback dialog that a low rating brings up, and the mail, policy and share buttons. Results are
 * read from the intents the screen starts and from whether dialogs are still attached.
 */
package com.brilevel.ledscroller.ledbanner

import android.content.Intent
import android.webkit.WebView
import android.widget.RatingBar
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.privacy_policy.WebActivity
import com.brilevel.ledscroller.ledbanner.rate_led.GiveFeedbackDialogFragment
import com.brilevel.ledscroller.ledbanner.rate_led.RateDialogFragment
import com.brilevel.ledscroller.ledbanner.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val main = start(MainActivity::class.java)
    private val setting = open(main, main.binding.btnSetting, SettingActivity::class.java)

    /**
     * Each call clicks btn_rate again and works on whatever rateDialog holds after that click,
     * setting the stars on its bar and submitting them.
     */
    private fun rate(stars: Float): RateDialogFragment {
        click(setting.findViewById(R.id.btn_rate))
        val dialog = setting.rateDialog!!
        dialog.requireView().findViewById<RatingBar>(R.id.rating_bar).rating = stars
        click(dialog.requireView().findViewById(R.id.btn_submit))
        return dialog
    }

    /**
     * The nullable cast yields null when no fragment carries the tag, which the tests read as the
     * dialog being gone.
     */
    private fun feedbackDialog() = setting.supportFragmentManager.findFragmentByTag("feedback") as GiveFeedbackDialogFragment?

    private fun started() = shadowOf(setting).nextStartedActivity

    @Test
    fun backCloses() {
        click(setting.findViewById(R.id.btn_back))
        assertTrue(setting.isFinishing)
    }

    @Test
    fun fiveStarsOpenTheStorePageNoStarWaitsAndCancelCloses() {
        // No stars leaves the dialog showing and starts nothing; five stars detaches it and starts
        // the store page for this package.
        assertTrue(rate(0f).dialog!!.isShowing)
        assertNull(started())
        assertNull(rate(5f).dialog)
        assertEquals("https://play.google.com/store/apps/details?id=" + setting.packageName, started().dataString)
        val cancelled = rate(0f)
        click(cancelled.requireView().findViewById(R.id.btn_cancel))
        assertNull(cancelled.dialog)
        assertNull(started())
    }

    @Test
    fun lowRatingOffersFeedbackUntilSent() {
        // After dismissing, the next low rating still offers feedback, but after sending, a rating
        // of 2 no longer does.
        rate(3f)
        click(feedbackDialog()!!.requireView().findViewById(R.id.btn_dismiss))
        assertNull(feedbackDialog())
        rate(1f)
        click(feedbackDialog()!!.requireView().findViewById(R.id.btn_send))
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Feedback on Marquee Board", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("mailto:", mail.selector!!.dataString)
        assertNull(feedbackDialog())
        rate(2f)
        assertNull(feedbackDialog())
    }

    @Test
    fun feedbackPolicyAndShareButtons() {
        click(setting.findViewById(R.id.btn_feedback))
        assertEquals("message/rfc822", started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // open also reads the next started intent, so started() above must already have taken the
        // feedback intent, or open would find that one instead of WebActivity.
        val web = open(setting, setting.findViewById(R.id.btn_policy), WebActivity::class.java)
        assertEquals("https://privacy.example/policy", shadowOf(views(web.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl)
        click(setting.findViewById(R.id.btn_share))
        val share = started()
        assertEquals("text/plain", share.type)
        assertEquals(setting.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
