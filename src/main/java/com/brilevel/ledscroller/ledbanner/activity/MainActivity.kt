/*
 * Main editing screen: a marquee text fed by an edit field, toggles and buttons that open effect
 * screens through three result launchers, and a colour dialog whose choice is kept in lastColor.
 * onCreate wires every control to a MainClickListener by its list position, then starts consent
 * gathering with layout kind 1. refreshScroll moves typed text into the marquee and saves it for
 * the full-screen view, and applyShader paints the marquee with a gradient. The companion flags
 * belong to the class, not to one instance, so every instance and the Blink thread share them.
 */
package com.brilevel.ledscroller.ledbanner.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.listeners.MainClickListener
import app.listeners.MainConsentResultListener
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.ads.AdActivity
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.color.lib.color.chooser.ColorChooserDialog
import com.brilevel.ledscroller.ledbanner.databinding.ActivityMainBinding

class MainActivity : AdActivity(), ColorChooserDialog.Callback {
    lateinit var binding: ActivityMainBinding
    var text: String? = null
    var isBlinkOn = false
    var defaultTextColor = 0
    var searchView: View? = null
    lateinit var bannerLauncher: ActivityResultLauncher<Intent>
    lateinit var neonLauncher: ActivityResultLauncher<Intent>
    lateinit var glowLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bannerLauncher = registerForActivityResult(StartActivityForResult(), MainConsentResultListener(this, 0))
        neonLauncher = registerForActivityResult(StartActivityForResult(), MainConsentResultListener(this, 1))
        glowLauncher = registerForActivityResult(StartActivityForResult(), MainConsentResultListener(this, 2))
        searchView = binding.inputLayout.root
        // Holds the layout's starting text colour, read before any shader or colour change touches
        // the marquee.
        defaultTextColor = binding.textScroll.currentTextColor
        text = getString(R.string.str_led_banner)
        binding.inputLayout.editText.setText(text)
        refreshScroll()
        with(binding) {
            // List positions are the click kinds: blinkToggle 0, btnEffect 1, shaderToggle 2, and
            // so on through btnEdit 8, inputLayout.btnOk 9 and inputLayout.btnCancel 10, so
            // reordering the list rewires the controls.
            listOf(blinkToggle, btnEffect, shaderToggle, panelToggle, btnFull, btnSetting, btnNeon, btnGlow, btnEdit,
                inputLayout.btnOk, inputLayout.btnCancel)
        }.forEachIndexed { kind, view -> view.setOnClickListener(MainClickListener(this, kind)) }
        binding.btnColor.setOnClickListener { ColorChooserDialog.show(this, COLOR_DIALOG, lastColor) }
        gatherConsent(binding.root, MainConsentResultListener(this, 0), 1)
    }

    /** The edit field's text, when there is one, becomes the scrolling text and the full-screen text. */
    fun refreshScroll() {
        val typed = binding.inputLayout.editText.text.toString()
        // An empty field keeps the previous text, so clearing the field never blanks the marquee.
        if (typed.isNotEmpty()) text = typed
        binding.textScroll.text = text
        // A marquee TextView scrolls only while it is selected, so this line starts the scroll.
        binding.textScroll.isSelected = true
        LedApplication.setPrefString("text_full_screen", text)
    }

    fun applyShader(color: Int) {
        val textScroll = binding.textScroll
        // The gradient runs vertically from color at the top to white at one text height, and
        // MIRROR repeats it back. With a 48 px text size the text is color at 0, white at 48 and
        // color again at 96.
        textScroll.paint.shader = LinearGradient(0f, 0f, 0f, textScroll.textSize, color, Color.WHITE, Shader.TileMode.MIRROR)
        textScroll.invalidate()
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // Every dialog id is accepted here. The colour is only stored, and the colour button's
        // next dialog opens with it.
        lastColor = color
    }

    companion object {
        private const val COLOR_DIALOG = 1

        /**
         * Volatile because the Blink thread reads this flag in a loop while the UI thread sets it.
         */
        @Volatile
        var blinkRunning = false
        var shaderOn = false
        var lastColor = Color.CYAN
        var panelVisible = false
        var searchVisible = false
        var isEditing = false
    }
}
