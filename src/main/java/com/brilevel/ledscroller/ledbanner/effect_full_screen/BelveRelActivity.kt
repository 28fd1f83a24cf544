/*
 * Builds one ParticleConfig from intent extras and starts the particle view with it. The strategy
 * comes from the position of type_effect_text in STRATEGIES. A config built for that strategy with
 * empty text supplies every value whose extra is missing. Clicks on the particle view and on the
 * close icon go to separate listeners.
 */
package com.brilevel.ledscroller.ledbanner.effect_full_screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import belverel.listeners.EffectCloseToggleListener
import belverel.listeners.EffectFinishListener
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.databinding.ActivityEffectBinding
import com.brilevel.ledscroller.ledbanner.particle.ParticleConfig
import com.brilevel.ledscroller.ledbanner.ultis.ColorUtils
import kotlin.jvm.internal.Ref

/** Full-screen particle text from the extras of the effect screen that starts it. */
class BelveRelActivity : AppCompatActivity() {
    lateinit var binding: ActivityEffectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEffectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // indexOf gives -1 when the extra is absent or is not in STRATEGIES.
        val strategy = ParticleConfig.STRATEGIES.indexOf(intent.getStringExtra("type_effect_text"))
        val defaults = ParticleConfig("", strategy)
        binding.particleTextView.setConfig(
            ParticleConfig(
                intent.getStringExtra("content_text") ?: getString(R.string.str_led_banner), strategy,
                intent.getIntExtra("text_size_particle", defaults.textSize),
                intent.getIntExtra("particle_radius", defaults.radius),
                intent.getIntExtra("column_step", defaults.columnStep),
                intent.getIntExtra("row_step", defaults.rowStep),
                intent.getIntExtra("delay", defaults.delay),
                intent.getStringExtra("list_color_string")?.let { ColorUtils.parseColors(it).filterNotNull() } ?: defaults.colors,
                intent.getIntExtra("background_color_effect_more", defaults.backgroundColor)
            )
        )
        binding.particleTextView.start()
        binding.particleTextView.setOnClickListener(EffectCloseToggleListener(Ref.BooleanRef(), this, 0))
        binding.imgClose.setOnClickListener(EffectFinishListener(this, 0))
    }
}
