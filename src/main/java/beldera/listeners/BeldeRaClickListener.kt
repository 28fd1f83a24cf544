/*
 * Click handler for BeldeRaActivity whose action is fixed by caseIndex: 0 finishes the activity,
 * and any other value toggles the close icon using the activity's shared isCloseHidden flag.
 */
package beldera.listeners

import android.view.View
import com.brilevel.ledscroller.ledbanner.screen_full.BeldeRaActivity

class BeldeRaClickListener(
    private val activity: BeldeRaActivity,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> activity.finish()
            1 -> {

                // Flips the flag and sets imgClose to match, so starting from false one click
                // hides the icon (GONE) and the next click shows it again.
                if (!activity.isCloseHidden) {
                    activity.isCloseHidden = true
                    activity.binding.imgClose.setVisibility(View.GONE)
                } else {
                    activity.isCloseHidden = false
                    activity.binding.imgClose.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                if (!activity.isCloseHidden) {
                    activity.isCloseHidden = true
                    activity.binding.imgClose.setVisibility(View.GONE)
                } else {
                    activity.isCloseHidden = false
                    activity.binding.imgClose.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
