/*
 * Base for screens that gather ad consent and load one interstitial. gatherConsent must run first:
 * it sets consentManager, starts the consent flow with the caller's listener and adds a global
 * layout listener tagged by layoutKind. initAds starts the Mobile Ads SDK and loads an
 * interstitial once the SDK is ready. loadInterstitialAd keeps at most one ad loaded or loading.
 */
package com.brilevel.ledscroller.ledbanner.ads

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ConsentLayoutListener
import com.brilevel.ledscroller.ledbanner.R
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import java.util.concurrent.atomic.AtomicBoolean

/** The consent and interstitial set-up that the main and banner effect screens share. */
abstract class AdActivity : AppCompatActivity() {
    lateinit var consentManager: GoogleMobileAdsConsentManager
    val initOnce = AtomicBoolean(false)
    private var interstitialAd: AdManagerInterstitialAd? = null
    private var isAdLoading = false

    protected fun gatherConsent(root: View, listener: GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener, layoutKind: Int) {
        // Any read of consentManager before this assignment throws, because the field is lateinit.
        consentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        consentManager.gatherConsent(this, listener)
        root.viewTreeObserver.addOnGlobalLayoutListener(ConsentLayoutListener(this, layoutKind))
    }

    fun initAds() = MobileAds.initialize(this) { loadInterstitialAd() }

    fun loadInterstitialAd() {
        // Skips the load while one is in flight or an ad is already held. After a failure both the
        // ad and the loading flag are cleared, so the next call tries again.
        if (isAdLoading || interstitialAd != null) return
        isAdLoading = true
        AdManagerInterstitialAd.load(this, getString(R.string.admob_inter_protect), AdManagerAdRequest.Builder().build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    interstitialAd = ad
                    isAdLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isAdLoading = false
                }
            })
    }
}
