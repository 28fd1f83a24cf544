/*
 * Each callback works through the activity passed in. That activity's package name is appended to
 * the store address for the view intent, and its fragment manager hosts the feedback dialog under
 * the tag feedback. Cancel has no effect.
 */
package com.brilevel.ledscroller.ledbanner.setting

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.rate_led.GiveFeedbackDialogFragment
import com.brilevel.ledscroller.ledbanner.rate_led.RateDialogFragment

/** Five stars open the app's store page; a low rating asks for feedback until some was sent. */
class CheckShowRateListener(private val activity: AppCompatActivity) : RateDialogFragment.ActionRateListener {
    override fun onFiveStarRating() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
    }

    override fun onLowRating() {
        if (!LedApplication.isFeedbackSent()) GiveFeedbackDialogFragment().show(activity.supportFragmentManager, "feedback")
    }

    override fun onCancel() {}
}
