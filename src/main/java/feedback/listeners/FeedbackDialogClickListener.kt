/*
 * Handles the two buttons of GiveFeedbackDialogFragment, chosen by whichButton: 0 reports choice 0
 * to LedApplication and closes the dialog, while any other value opens an email chooser to a fixed
 * feedback address, marks feedback as sent and closes the dialog.
 */
package feedback.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.rate_led.GiveFeedbackDialogFragment

class FeedbackDialogClickListener(
    private val fragment: GiveFeedbackDialogFragment,
    private val whichButton: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (whichButton) {
            0 -> {
                LedApplication.clickedBonusItemDialogListener(0)

                // Dismissing only when the fragment still holds a dialog keeps a click on an
                // already closed dialog from acting on it again.
                if (fragment.dialog != null) {
                    fragment.dismiss()
                }
            }
            else -> {
                // requireActivity sits outside the try, so a detached fragment throws here instead
                // of being caught below.
                val activity = fragment.requireActivity()
                try {
                    val subjectFormat = activity.resources.getString(R.string.email_feedback)
                    val subject = String.format(subjectFormat, activity.resources.getString(R.string.app_name))
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:")

                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    // The mailto: SENDTO selector limits the chooser to email apps, while the SEND
                    // intent still carries the address and subject.
                    sendIntent.selector = emailIntent

                    activity.startActivity(Intent.createChooser(sendIntent, activity.resources.getString(R.string.send_email_using)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even when startActivity failed, because the exception above is only
                // printed.
                LedApplication.setFeedbackSent()

                if (fragment.dialog != null) {
                    fragment.dismiss()
                }
            }
        }
    }
}
