/*
 * Receives the text sent back by screens the main screen launched, and the end of its consent
 * gathering. For an OK result every kind does the same steps. The "my_string_final" extra replaces
 * activity.text, and the str_led_banner string stands in when the extra is null or empty. The text
 * is written back into the input field before refreshScroll redraws the scroller. Consent
 * completion ignores consentError: an interstitial loads only if ads may be requested, and the
 * options menu is rebuilt when privacy options are required.
 */
package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.ump.FormError
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.ads.GoogleMobileAdsConsentManager

class MainConsentResultListener(val activity: MainActivity, val kind: Int) :
    ActivityResultCallback<ActivityResult>, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // A result other than RESULT_OK leaves the text, the input field and the scroller
                // unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    // Writing to the edit text keeps the input field in step with the scroller.
                    // For example, a returned "" shows the default banner string in both.
                    activity.binding.inputLayout.editText.setText(activity.text)
                    activity.refreshScroll()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    activity.binding.inputLayout.editText.setText(activity.text)
                    activity.refreshScroll()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.text = result.data?.getStringExtra("my_string_final")
                    if (activity.text.isNullOrEmpty()) activity.text = activity.resources.getString(R.string.str_led_banner)
                    activity.binding.inputLayout.editText.setText(activity.text)
                    activity.refreshScroll()
                }
            }
        }
    }
    override fun onConsentGatheringComplete(consentError: FormError?) {
        val cm = activity.consentManager
        if (cm.canRequestAds) activity.loadInterstitialAd()
        if (cm.isPrivacyOptionsRequired) activity.invalidateOptionsMenu()
    }
}
