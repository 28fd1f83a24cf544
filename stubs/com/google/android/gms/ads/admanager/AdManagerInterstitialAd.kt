// Stand-in for the Google Mobile Ads SDK, which no registry serves: every interstitial load reports
// no fill, so no ad is ever shown.
package com.google.android.gms.ads.admanager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class AdManagerAdRequest private constructor() {
    class Builder { fun build() = AdManagerAdRequest() }
}

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: AdManagerInterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdManagerInterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Does nothing here, whereas the SDK shows the ad full screen and reports through
     * fullScreenContentCallback.
     */
    fun show(activity: Activity) {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) {
            Log.i("Ads", "no fill for $adUnitId")
            callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
        }
    }
}
