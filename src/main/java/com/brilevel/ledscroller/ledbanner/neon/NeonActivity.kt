/*
 * Runs a neon-text editing screen. onCreate fills a Neon settings object with the incoming text
 * and the slider defaults, then gives each control a NeonClickListener whose numeric action
 * selects its behavior. Slider releases, color picks, icon picks and the edited-text result each
 * update both the neonButton preview and neonSettings, so the two stay in step. The back and
 * add-icon clicks show an interstitial only if one finished loading on an earlier click; otherwise
 * they act at once. finish() always hands the current text back to the caller.
 */
package com.brilevel.ledscroller.ledbanner.neon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.ads.GoogleMobileAdsConsentManager
import com.brilevel.ledscroller.ledbanner.color.lib.color.chooser.ColorChooserDialog
import com.brilevel.ledscroller.ledbanner.database.IconLedRoom
import com.brilevel.ledscroller.ledbanner.databinding.ActivityNeonBinding
import com.brilevel.ledscroller.ledbanner.glow.OnApplyIconLEDDialog
import com.brilevel.ledscroller.ledbanner.ultis.AppUtils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Gets icon picks through the OnApplyIconLEDDialog methods and color picks through
 * onColorSelected, where dialogId tells which gradient end was chosen.
 */
class NeonActivity : AppCompatActivity(), OnApplyIconLEDDialog,
    ColorChooserDialog.Callback {

    /**
     * Assigned first thing in onCreate. The listeners reach it through activity.binding, so
     * nothing may touch it before onCreate runs.
     */
    lateinit var binding: ActivityNeonBinding


    /**
     * Becomes true on the first left or right icon pick and is never reset in this class. Its
     * value is copied into neonSettings.hasIcon.
     */
    private var hasIcon: Boolean = false
    /**
     * Holds the current icon picks. They are passed to the select dialogs as the preselection, and
     * action 9 checks whether both are still null.
     */
    var leftIconRoom: IconLedRoom? = null
    var rightIconRoom: IconLedRoom? = null

    /**
     * Toggled by actions 5 and 6. The null-safe calls make those actions do nothing if the lookup
     * found no view.
     */
    private var previewPopup: View? = null




    companion object {
        /**
         * Result code the back action passes to setResult. It equals Activity.RESULT_CANCELED, but
         * finish() then replaces the result with RESULT_OK.
         */
        const val DEFAULT_STATE: Int = 0
    }


    /**
     * Mirrors what the preview shows. It is created in onCreate and written by every handler, so
     * TintSelectDialog receives the live values.
     */
    private var neonSettings: Neon? = null
    /**
     * The current message. finish() and the back action read it, and a non-empty edit result
     * replaces it.
     */
    private var text: String? = null

    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * This field and isAdLoading prevent overlapping loads: a load starts only when no load is in
     * flight and no loaded ad is waiting.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null
    private var isAdLoading = false
    /**
     * Guards MobileAds.initialize for this activity instance only; a recreated activity has a
     * fresh flag.
     */
    private val initOnce = AtomicBoolean(false)

    
    /**
     * The last setResult before finishing wins. Because this one runs inside finish, any call to
     * finish returns RESULT_OK with the text under the same key onCreate reads, so a caller can
     * pass it straight back in.
     */
    override fun finish() {
        val dataIntent = Intent()
        dataIntent.putExtra("my_string_final", text)
        setResult(Activity.RESULT_OK, dataIntent)
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNeonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this.applicationContext)

        // The completion callback is empty, so consent that completes later does not start ad
        // initialization; only the check below can.
        googleMobileAdsConsentManager.gatherConsent(this) { }

        // canRequestAds is read right after gatherConsent starts. Initialization happens here
        // only if it already returns true at this point.
        if (googleMobileAdsConsentManager.canRequestAds && !initOnce.getAndSet(true)) {
            MobileAds.initialize(this) {}

        }


        // Pads the root view by the system-bar insets so content clears the status and navigation
        // bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        neonSettings = Neon()

        // A missing or empty extra falls back to the sample string, so text is never null after
        // this; the text!! below relies on that.
        val stringFromIntent = intent.getStringExtra("my_string_final")
        text = if (stringFromIntent.isNullOrEmpty()) {
            getString(R.string.message_sample_neon)
        } else {
            stringFromIntent
        }
        binding.tvText.text = text
            neonSettings?.text = text!!


        // The integer picks the branch in NeonClickListener.onClick (0 back, 1 tint, 2 and 3 icon
        // slots, 4 edit, 5 and 6 preview, 7 and 8 colors, 9 add icon), so these numbers must match
        // that when.
        binding.btnBack.setOnClickListener(NeonClickListener(this,0))

        binding.imgTint.setOnClickListener(NeonClickListener(this,1))


        binding.layoutLeftIcon.setOnClickListener(NeonClickListener(this,2))


        binding.layoutRightIcon.setOnClickListener(NeonClickListener(this,3))

        previewPopup= findViewById(R.id.preview_popup)
        binding.tvText.setOnClickListener(NeonClickListener(this,4))
        binding.previewPopup.btnPreview.setOnClickListener(NeonClickListener(this,5))
        binding.previewPopup.btnClose.setOnClickListener(NeonClickListener(this,6))


        binding.btnColorStart.setOnClickListener(NeonClickListener(this,7))

        binding.btnColorEnd.setOnClickListener(NeonClickListener(this,8))

        // seek bar setup that needs API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SeekBar.min can only be set from API 26.
            binding.seekbarRadius.min = 0
        }
        // Matches the radius slider's starting progress of 20 set below, so the preview and slider
        // agree before the first drag.
        binding.neonButton.setCornerRadius(20)

        binding.seekbarRadius.max = 100
        binding.seekbarRadius.progress = 20
        neonSettings?.radius = 20

        // Only onStopTrackingTouch acts, so the preview updates once when the thumb is released,
        // not on every progress step.
        binding.seekbarRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Assumes the framework passes a non-null seekBar; the !! throws otherwise, and
                // the smart cast lets the next line read progress directly.
                binding.neonButton.setCornerRadius(seekBar?.progress!!)
                neonSettings?.radius = seekBar.progress
                binding.neonButton.invalidate()
                binding.neonButton.requestLayout()
            }
        })

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarSize.min = 0
        }

        binding.seekbarSize.max = 140
        // Starts at 120 of a 0–140 range. tvSize is updated only on release, so its first value
        // comes from the layout, not from here.
        binding.seekbarSize.progress = 120
        neonSettings?.textSize = 120
        binding.seekbarSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            @SuppressLint("SetTextI18n")
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Applies the size to the preview, stores it in the settings and shows the number
                // in tvSize, all from the same released progress value.
                binding.neonButton.setTextSize(seekBar?.progress!!)
                neonSettings?.textSize = seekBar.progress
                binding.neonButton.invalidate()
                binding.neonButton.requestLayout()
                binding.tvSize.text = seekBar.progress.toString()
            }
        })


        binding.neonButton.setDrawableEnd(0)
        binding.neonButton.setDrawableStart(0)

        binding.imgAddIcon.setOnClickListener(NeonClickListener(this,9))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarIcon.min = 0
        }

        binding.seekbarIcon.max = 80
        // Starts at 30 of a 0–80 range and is stored as iconSize before any icon exists, so a
        // later icon pick uses the current value.
        binding.seekbarIcon.progress = 30
        neonSettings?.iconSize = 30
        binding.seekbarIcon.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Applies the icon size to the preview's drawables on release and stores it as
                // iconSize.
                binding.neonButton.setDrawableDimension(seekBar?.progress!!)
                neonSettings?.iconSize = seekBar.progress
                binding.neonButton.invalidate()
                binding.neonButton.requestLayout()
            }
        })


    }

    /** Request 1 is EditNeonActivity: its edited text replaces the text. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles the result of the EditNeonActivity launch made by action 4.
        super.onActivityResult(requestCode, resultCode, data)
        val edited = data?.getStringExtra("my_string_neon")
        // All three conditions must hold. For example, returning an empty string or cancelling
        // keeps the old text in the view, the field and the settings.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && !edited.isNullOrEmpty()) {
            text = edited
            binding.tvText.text = edited
            neonSettings?.text = edited
        }
    }

    /**
     * Loading is asynchronous: the callbacks run later, so a caller reading interstitialAd right
     * after this call sees only an ad from an earlier load. On the first back click, for example,
     * the load starts and the activity finishes at once.
     */
    private fun loadInterstitialAd() {
        if (isAdLoading || interstitialAd != null) return
        isAdLoading = true

        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            this,
            getString(R.string.admob_inter_protect),
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    interstitialAd = ad
                    isAdLoading = false
                }
                // Clearing both fields lets the next click retry the load.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isAdLoading = false
                }
            }
        )
    }

    /**
     * Clears the ad reference when the ad is dismissed or fails to show, so the guard in
     * loadInterstitialAd allows a fresh load on the next click. It does not finish the activity or
     * open a dialog itself.
     */
    private class ShowInterstitialCallback(
        private val activity: NeonActivity
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            activity.interstitialAd = null
        }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            activity.interstitialAd = null
        }
        override fun onAdShowedFullScreenContent() {
        }
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // Masks off alpha before formatting. For example, 0x802196F3 becomes "#2196F3", which
        // toColorInt turns back into the opaque 0xFF2196F3; the settings store the hex string.
        val hex = "#%06X".format(0xFFFFFF and color)
        // The ids 20 and 21 match the Builder ids used by actions 7 and 8; any other id is
        // ignored.
        when (dialogId) {
            20 ->{
                binding.neonButton.setColorGradientStart(hex.toColorInt())
                neonSettings?.colorStart = hex
            }
            21 ->{
                binding.neonButton.setColorGradientEnd(hex.toColorInt())
                neonSettings?.colorEnd = hex
            }
        }
    }

    /**
     * room.linkIcon must be non-null, and AppUtils.loadBitmap must return a bitmap for it, or the
     * !! operators throw. The same link feeds both the thumbnail and the preview drawable.
     */
    override fun onLeftIconSelected(room: IconLedRoom) {
        neonSettings?.leftIcon = room.linkIcon!!
        // Swaps the add-icon image only on the first icon pick from either side.
        if (!hasIcon){
            hasIcon=true
            binding.imgAddIcon.setImageResource(R.drawable.ic_add_icon_2)
        }
        neonSettings?.hasIcon=hasIcon
        leftIconRoom= room
        binding.imgLeftIcon.setImageBitmap(AppUtils.loadBitmap(room.linkIcon!!))
        if (leftIconRoom != null) {
            binding.neonButton.setDrawableStart(-1)
            binding.neonButton.setDrawableLeftBitmap(AppUtils.loadBitmap(leftIconRoom!!.linkIcon!!)!!)
        }
        else {
            binding.neonButton.setDrawableStart(R.drawable.ic_select)
        }
        binding.neonButton.invalidate()
        binding.neonButton.requestLayout()
    }

    /**
     * Mirrors onLeftIconSelected for the right-hand slot: same preconditions, and the same
     * one-time add-icon swap through the shared hasIcon flag.
     */
    override fun onRightIconSelected(room: IconLedRoom) {
        neonSettings?.rightIcon = room.linkIcon!!
        if (!hasIcon){
            hasIcon=true
            binding.imgAddIcon.setImageResource(R.drawable.ic_add_icon_2)
        }
        neonSettings?.hasIcon=hasIcon
        rightIconRoom= room
        binding.imgRightIcon.setImageBitmap(AppUtils.loadBitmap(room.linkIcon!!))
        if (rightIconRoom != null) {
            binding.neonButton.setDrawableEnd(-1)
            binding.neonButton.setDrawableRightBitmap(AppUtils.loadBitmap(rightIconRoom!!.linkIcon!!)!!)
        }
        else {
            binding.neonButton.setDrawableEnd(R.drawable.ic_select)
        }
        binding.neonButton.invalidate()
        binding.neonButton.requestLayout()
    }


    /**
     * One instance per control. It keeps the activity reference so it can reach the activity's
     * private fields and call its methods.
     */
    private class NeonClickListener(
        private val activity: NeonActivity,
        private val action: Int
    ): View.OnClickListener{
        override fun onClick(view: View) {
            when(action){
                1->{
                    val tintDialog =
                        TintSelectDialog.newInstance(activity.neonSettings, NEON_TINT)
                    tintDialog.show(activity.supportFragmentManager, "TintSelectDialog")
                }
                2 ->{
                    val leftIconSelectDialog=
                        LeftIconSelectDialog.newInstance(activity.leftIconRoom)
                    leftIconSelectDialog.show(
                        activity.supportFragmentManager, "leftIconSelectDialog"
                    )
                }
                3 ->{
                    val rightIconSelectDialog=
                        RightIconSelectDialog.newInstance(activity.rightIconRoom)
                    rightIconSelectDialog.show(
                        activity.supportFragmentManager, "rightIconSelectDialog"
                    )
                }
                4 ->{

                    // Sends the text currently shown, not the text field. Request code 1 is the
                    // one onActivityResult checks.
                    val intent = Intent(
                        activity, EditNeonActivity::class.java
                    )
                    intent.putExtra("my_string_neon",  activity.binding.tvText.text.toString())

                    activity.startActivityForResult(intent,1)
                }
                5 ->{
                    if (activity.previewPopup?.visibility == View.VISIBLE) {
                        activity.previewPopup?.visibility = View.GONE
                    } else {
                        activity.previewPopup?.visibility = View.VISIBLE
                    }
                }
                6 ->{
                    activity.previewPopup?.visibility = View.GONE
                }
                // Both color choosers offer the same six presets with alpha input disabled. The
                // Builder id, 20 here and 21 for action 8, routes the pick in onColorSelected.
                7 ->{
                    val colorList2: MutableList<Int> = ArrayList()
                    colorList2.add("#f9f9f9".toColorInt())
                    colorList2.add(Color.BLUE)
                    colorList2.add(Color.RED)
                    colorList2.add(Color.YELLOW)
                    colorList2.add(Color.GREEN)
                    colorList2.add(Color.BLACK)
                    ColorChooserDialog.Builder(activity, 20).customColors(colorList2, null)
                        .customColorsTag(-0x7f600001).allowUserColorInputAlpha(false).show(activity)

                }
                8 ->{
                    val colorList3: MutableList<Int> = ArrayList()
                    colorList3.add("#f9f9f9".toColorInt())
                    colorList3.add(Color.BLUE)
                    colorList3.add(Color.RED)
                    colorList3.add(Color.YELLOW)
                    colorList3.add(Color.GREEN)
                    colorList3.add(Color.BLACK)
                    ColorChooserDialog.Builder(activity, 21).customColors(colorList3, null)
                        .customColorsTag(-0x7f600002).allowUserColorInputAlpha(false).show(activity)

                }
                9->{

                        // With no icon chosen yet, the selector opens directly with no ad attempt.
                        if (activity.leftIconRoom == null && activity.rightIconRoom == null) {
                            val iconSelectDialog =
                                mainIconSelectDialog.newInstance()
                            iconSelectDialog.show(
                                activity.supportFragmentManager, "leftIconSelectDialog"
                            )
                        } else {
                            // Starts or skips a load, then shows only an ad already loaded by an
                            // earlier click. When an ad is shown, the selector is not opened on
                            // this click.
                            activity.loadInterstitialAd()
                            val interstitial = activity.interstitialAd
                            if (interstitial != null) {
                                interstitial.fullScreenContentCallback =
                                    ShowInterstitialCallback(activity)

                                    interstitial.show(activity)
                            } else {
                                val iconSelectDialog =
                                    mainIconSelectDialog.newInstance()
                                iconSelectDialog.show(
                                    activity.supportFragmentManager, "leftIconSelectDialog"
                                )
                            }
                        }

                }
                // Back action. If a loaded ad is shown, the activity stays open after the ad
                // closes. Otherwise it finishes, and finish() turns the DEFAULT_STATE result into
                // RESULT_OK with the same text.
                0 -> {
                    activity.loadInterstitialAd()
                    val interstitial = activity.interstitialAd
                    if (interstitial != null) {
                        interstitial.fullScreenContentCallback =
                            ShowInterstitialCallback(activity)

                            interstitial.show(activity)
                    } else {
                        val backedIntent = Intent()
                        backedIntent.putExtra("my_string_final", activity.text)
                        activity.setResult(DEFAULT_STATE, backedIntent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
