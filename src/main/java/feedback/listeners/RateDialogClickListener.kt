package feedback.listeners

import android.view.View
import com.brilevel.ledscroller.ledbanner.rate_led.RateDialogFragment

class RateDialogClickListener(
    private val fragment: RateDialogFragment,
    private val whichButton: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (whichButton) {
            0 -> {
                // A rating of five or more goes to the five-star callback and one to four goes to
                // the low-rating one. A rating of zero or less does nothing, and the dialog stays open.
                if (fragment.rating >= 5) {
                    // Nếu người dùng đánh giá 5 sao, thực hiện một số tác vụ và đóng hộp thoại
                    fragment.actionRateListener?.onFiveStarRating()
                    if (fragment.dialog != null) {
                        fragment.dismiss()
                    }
                } else if (fragment.rating > 0) {
                    // Nếu người dùng đánh giá dưới 5 sao, đóng hộp thoại
                    fragment.actionRateListener?.onLowRating()
                    if (fragment.dialog != null) {
                        fragment.dismiss()
                    }
                }
            }
            else -> {
                // Xử lý khi người dùng hủy bỏ hộp thoại
                fragment.actionRateListener?.onCancel()
                if (fragment.dialog != null) {
                    fragment.dismiss()
                }
            }
        }
    }
}
