/*
 * Sets up ads on the first layout pass of the banner effect screen (kind 0) or the main screen
 * (any other kind). A kind that does not match the activity's type throws ClassCastException.
 * getAndSet on initOnce lets only the first pass through. If consent forbids ads at that moment,
 * this listener never retries initAds.
 */
package app.listeners

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.ledscroller.ledbanner.activity.BannerEffectActivity
import com.brilevel.ledscroller.ledbanner.activity.MainActivity

class ConsentLayoutListener(val activity: AppCompatActivity, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val bannerActivity = activity as BannerEffectActivity
                if (!bannerActivity.initOnce.getAndSet(true)) {
                    if (bannerActivity.consentManager.canRequestAds) bannerActivity.initAds()
                }
            }
            else -> {
                val mainActivity = activity as MainActivity
                if (!mainActivity.initOnce.getAndSet(true)) {
                    if (mainActivity.consentManager.canRequestAds) mainActivity.initAds()
                }
            }
        }
    }
}
