/*
 * Carries out the action of each button on the banner effect screen. Kind 0 closes the activity,
 * and kinds 1 to 3 open the vertical, corner and bidi vertical strategy screens. Any other value
 * opens the bidi horizontal screen. Each strategy screen gets the current activity.text as the
 * "my_string_final" extra. It is started through a launcher held by the activity, so its result
 * goes to that launcher's callback and not back to this listener.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.brilevel.ledscroller.ledbanner.activity.BannerEffectActivity
import com.brilevel.ledscroller.ledbanner.bidi_horizontal_strategy.BidiHorizontalStrategyActivity
import com.brilevel.ledscroller.ledbanner.bidi_vertical_strategy.BidiVerticalStrategyActivity
import com.brilevel.ledscroller.ledbanner.corner_strategy.CornerStrategyActivity
import com.brilevel.ledscroller.ledbanner.vertical_strategy.VerticalStrategyActivity

// kind selects which button of the banner effect screen this listener serves
class BannerEffectClickListener(val activity: BannerEffectActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val vertical = Intent(activity, VerticalStrategyActivity::class.java)
                vertical.putExtra("my_string_final", activity.text)
                activity.verticalLauncher.launch(vertical)
            }
            2 -> {
                val corner = Intent(activity, CornerStrategyActivity::class.java)
                corner.putExtra("my_string_final", activity.text)
                activity.cornerLauncher.launch(corner)
            }
            3 -> {
                val bidiVertical = Intent(activity, BidiVerticalStrategyActivity::class.java)
                bidiVertical.putExtra("my_string_final", activity.text)
                activity.bidiVerticalLauncher.launch(bidiVertical)
            }
            else -> {
                val bidiHorizontal = Intent(activity, BidiHorizontalStrategyActivity::class.java)
                bidiHorizontal.putExtra("my_string_final", activity.text)
                activity.bidiHorizontalLauncher.launch(bidiHorizontal)
            }
        }
    }
}
