/*
 * Shows the banner text with a close button and four effect buttons, each effect having its own
 * result launcher tagged 0 to 3. onCreate registers the launchers, resolves the text, wires the
 * clicks by list position and then starts consent gathering on the content view with kind 0.
 * refreshText copies the text field onto the label, so code that changes text must call it before
 * the change shows.
 */
package com.brilevel.ledscroller.ledbanner.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.listeners.BannerConsentResultListener
import app.listeners.BannerEffectClickListener
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.ads.AdActivity

class BannerEffectActivity : AdActivity() {
    var text: String? = null
    private lateinit var tvText: TextView
    lateinit var verticalLauncher: ActivityResultLauncher<Intent>
    lateinit var cornerLauncher: ActivityResultLauncher<Intent>
    lateinit var bidiVerticalLauncher: ActivityResultLauncher<Intent>
    lateinit var bidiHorizontalLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner_effect)
        tvText = findViewById(R.id.tv_text)
        // Registration happens in onCreate because androidx requires launchers to be registered
        // before the activity reaches STARTED. The integer tells the four launchers apart inside
        // the shared listener class.
        verticalLauncher = registerForActivityResult(StartActivityForResult(), BannerConsentResultListener(this, 0))
        cornerLauncher = registerForActivityResult(StartActivityForResult(), BannerConsentResultListener(this, 1))
        bidiVerticalLauncher = registerForActivityResult(StartActivityForResult(), BannerConsentResultListener(this, 2))
        bidiHorizontalLauncher = registerForActivityResult(StartActivityForResult(), BannerConsentResultListener(this, 3))
        // A null extra and an empty extra both fall back to the built-in banner string, so text is
        // non-null after this line.
        text = intent.getStringExtra("my_string_final").takeUnless { it.isNullOrEmpty() } ?: getString(R.string.str_led_banner)
        refreshText()
        // The list position becomes the click kind: btn_close is 0 and btn_bidi_horizontal is 4,
        // so reordering the list changes what each button does.
        listOf(R.id.btn_close, R.id.btn_vertical, R.id.btn_corner, R.id.btn_bidi_vertical, R.id.btn_bidi_horizontal)
            .forEachIndexed { kind, id -> findViewById<View>(id).setOnClickListener(BannerEffectClickListener(this, kind)) }
        gatherConsent(findViewById(android.R.id.content), BannerConsentResultListener(this, 0), 0)
    }

    fun refreshText() {
        tvText.text = text
    }
}
