package belverel.listeners

import android.view.View
import com.brilevel.ledscroller.ledbanner.effect_full_screen.BelveRelActivity

/**
 * Finishes the hosting effect activity whenever the attached view is clicked.
 */
class EffectFinishListener(
    private val activity: BelveRelActivity, // biến tương ứng với tham chiếu đến Activity hiện tại
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (caseIndex != 0){
            activity.finish()
        }else{
            activity.finish()
        }

    }

}
