/*
 * Edits and previews the bidirectional horizontal particle effect. onCreate reads the text extra,
 * loads the stored colour list, builds a ParticleConfig from both and starts the particle view,
 * and seven controls each get a BidiClickListener by list position. A colour picked from dialog 16
 * replaces the whole colour list with that one colour, is saved, and restarts the animation.
 * finish always returns the current text under my_string_final.
 */
package com.brilevel.ledscroller.ledbanner.bidi_horizontal_strategy

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners2.BidiClickListener
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.color.lib.color.chooser.ColorChooserDialog
import com.brilevel.ledscroller.ledbanner.databinding.ActivityBidiHorizontalBinding
import com.brilevel.ledscroller.ledbanner.particle.ParticleConfig
import com.brilevel.ledscroller.ledbanner.ultis.ColorUtils

class BidiHorizontalStrategyActivity : AppCompatActivity(), ColorChooserDialog.Callback {
    lateinit var binding: ActivityBidiHorizontalBinding
    var overlayView: View? = null
    var inputText: String? = null
    var particleConfig: ParticleConfig? = null
    var colors: List<String>? = null
    /**
     * These getters read through particleConfig!!, so they throw until onCreate has built the
     * config.
     */
    val textSizeParticle get() = particleConfig!!.textSize
    val particleRadius get() = particleConfig!!.radius
    val columnStep get() = particleConfig!!.columnStep
    val rowStep get() = particleConfig!!.rowStep
    val delay get() = particleConfig!!.delay
    val backgroundColorEffect get() = particleConfig!!.backgroundColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBidiHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overlayView = binding.layoutInput.root
        inputText = intent.getStringExtra("my_string_final") ?: getString(R.string.str_led_banner)
        binding.tvContent.text = inputText
        // The pref holds colours joined by ", ", which matches the split below. With nothing
        // stored, the list is a single white entry.
        val stored = LedApplication.getPrefString(COLOR_KEY, "#ffffff")!!
        colors = stored.split(", ")
        particleConfig = ParticleConfig(inputText!!, ParticleConfig.BIDI_HORIZONTAL, colors = ColorUtils.parseColors(stored).filterNotNull())
        binding.particleTextView.setConfig(particleConfig)
        binding.particleTextView.start()
        with(binding) {
            // List positions are the click actions: btnBack 0, btnDone 1, btnColor 2, tvContent 3,
            // btnApply 4, btnCancel 5, btnFull 6.
            listOf(btnBack, btnDone, btnColor, tvContent, layoutInput.btnApply, layoutInput.btnCancel, btnFull)
        }.forEachIndexed { action, view -> view.setOnClickListener(BidiClickListener(this, action)) }
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        if (dialogId != 16) return
        // Red, 0xFFFF0000, becomes "#FFFF0000", so the alpha byte is kept in the stored string.
        colors = listOf("#%08X".format(color))
        LedApplication.setPrefString(COLOR_KEY, colors!!.joinToString(", "))
        particleConfig!!.colors = listOf(color)
        binding.particleTextView.start()
    }

    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra("my_string_final", inputText))
        super.finish()
    }

    companion object {
        private const val COLOR_KEY = "color_value_custom_edit"
    }
}
