/*
 * Receives the results of the strategy screens started from the banner effect screen, and the end
 * of that screen's consent gathering. For an OK result every kind value runs the same steps, so
 * kind only tells instances apart. The "my_string_final" extra replaces activity.text, the
 * str_led_banner string stands in when the extra is null or empty, and refreshText then updates
 * the display. When consent gathering ends, an interstitial loads only if the consent manager
 * allows ad requests, and the options menu is rebuilt when privacy options are required.
 */
package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.ump.FormError
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.activity.BannerEffectActivity
import com.brilevel.ledscroller.ledbanner.ads.GoogleMobileAdsConsentManager

class BannerConsentResultListener(val activity: BannerEffectActivity, val kind: Int) :
    ActivityResultCallback<ActivityResult>, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Any other result code, such as the user backing out, leaves activity.text and
                // the display unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    // A missing extra or a returned "" both end up as the default banner string,
                    // so refreshText never gets empty text from this path.
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    activity.refreshText()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    activity.refreshText()
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    activity.refreshText()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    activity.refreshText()
                }
            }
        }
    }
    /**
     * consentError is never read, so both checks run on the manager's current flags even when
     * gathering failed.
     */
    override fun onConsentGatheringComplete(consentError: FormError?) {
        val cm = activity.consentManager
        if (cm.canRequestAds) activity.loadInterstitialAd()
        // invalidateOptionsMenu asks the system to rebuild the options menu so it can reflect the
        // privacy-options state.
        if (cm.isPrivacyOptionsRequired) activity.invalidateOptionsMenu()
    }
}
