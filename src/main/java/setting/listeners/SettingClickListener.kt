/*
 * Dispatches clicks on SettingActivity by caseIndex: 0 closes the screen, 1 shows a rate dialog, 2
 * opens an email chooser for feedback, 3 opens the privacy policy in WebActivity, and any other
 * value shares the app's share text. The rate dialog is kept in the activity's rateDialog field,
 * so a later click can remove the old one before a new one is shown.
 */
package setting.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.privacy_policy.WebActivity
import com.brilevel.ledscroller.ledbanner.rate_led.RateDialogFragment
import com.brilevel.ledscroller.ledbanner.setting.CheckShowRateListener
import com.brilevel.ledscroller.ledbanner.setting.SettingActivity

class SettingClickListener(
    private val activity: SettingActivity,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Show the rate dialog, removing a previously shown one first
                if (!activity.isFinishing && !activity.isDestroyed) {
                    LedApplication.clickedBonusItemDialogListener(0)

                    if (activity.rateDialog != null) {
                        // Removing the earlier fragment keeps repeated clicks from stacking
                        // dialogs; this commit is queued ahead of the one made by show.
                        val ft = activity.supportFragmentManager.beginTransaction()
                        ft.remove(activity.rateDialog!!)
                        ft.commit()
                    }

                    activity.rateDialog = RateDialogFragment()
                    // CheckShowRateListener receives the dialog's five-star, low-rating and cancel
                    // callbacks.
                    activity.rateDialog!!.actionRateListener = CheckShowRateListener(activity)
                    activity.rateDialog!!.show(activity.supportFragmentManager, "")
                }
            }
            2 -> {
                // Send feedback by e-mail
                var email = Intent(Intent.ACTION_SEND)
                // message/rfc822 asks for apps that handle email messages; when none exist, the
                // ActivityNotFoundException becomes a short toast.
                email.type = "message/rfc822"
                email.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + activity.getString(R.string.app_name))

                try {
                    activity.startActivity(Intent.createChooser(email, "Send mail..."))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // Open the privacy policy page
                activity.startActivity(
                    Intent(activity, WebActivity::class.java).apply {
                        // The URL travels under the link_http_policy key, which must match the key
                        // the receiving activity reads.
                        putExtra(
                            "link_http_policy",
                            "https://privacy.example/policy"
                        )
                    }
                )
            }
            else -> {
                // Share the app's share text
                val shareText = activity.getString(R.string.share_text)
                val share = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                // Started directly rather than through a chooser, with no exception handling
                // around it.
                activity.startActivity(share)
            }
        }
    }
}
