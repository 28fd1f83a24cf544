/*
 * Toggles the close icon of BelveRelActivity on each click, keeping the hidden state in a
 * Ref.BooleanRef passed in by the creator, so that state is shared with anything else holding the
 * same reference.
 */
package belverel.listeners

import android.view.View
import com.brilevel.ledscroller.ledbanner.effect_full_screen.BelveRelActivity
import kotlin.jvm.internal.Ref

class EffectCloseToggleListener(
    private val isCloseHiddenRef: Ref.BooleanRef,
    private val activity: BelveRelActivity, // biến tương ứng với tham chiếu đến Activity hiện tại
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches run the same toggle, so caseIndex does not change the result; GONE removes
        // the icon from layout and VISIBLE restores it.
        if (caseIndex != 0){
            if (!isCloseHiddenRef.element) {
                isCloseHiddenRef.element = true
                activity.binding.imgClose.setVisibility(View.GONE)
            } else {
                isCloseHiddenRef.element = false
                activity.binding.imgClose.setVisibility(View.VISIBLE)
            }
        }else{
            if (!isCloseHiddenRef.element) {
                isCloseHiddenRef.element = true
                activity.binding.imgClose.setVisibility(View.GONE)
            } else {
                isCloseHiddenRef.element = false
                activity.binding.imgClose.setVisibility(View.VISIBLE)
            }
        }

    }

}
