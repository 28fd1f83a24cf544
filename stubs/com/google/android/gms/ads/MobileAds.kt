// Stand-in for the Google Mobile Ads SDK, which no registry serves: initialising completes at once.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    fun interface OnInitializationCompleteListener { fun onInitializationComplete() }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Log.i("MobileAds", "initialized for ${context.packageName}")
        // The listener gets no status argument here, whereas the SDK passes an
        // InitializationStatus.
        listener.onInitializationComplete()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
