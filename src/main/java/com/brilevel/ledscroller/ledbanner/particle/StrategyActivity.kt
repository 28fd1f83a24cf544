/*
 * Base screen for the particle effects. A subclass passes one ParticleConfig strategy constant,
 * and the screen animates the incoming text with that strategy. Every call to finish returns the
 * current text as an OK result.
 */
package com.brilevel.ledscroller.ledbanner.particle

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.databinding.ActivityEffectBinding

/** Shows the text of my_string_final as particles of one strategy; finishing hands the text back. */
open class StrategyActivity(private val strategy: Int) : AppCompatActivity() {
    lateinit var binding: ActivityEffectBinding
    var text: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEffectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to the default banner string, but an empty string is kept as
        // it is.
        text = intent.getStringExtra("my_string_final") ?: getString(R.string.str_led_banner)
        binding.particleTextView.setConfig(ParticleConfig(text!!, strategy))
        binding.particleTextView.start()
        binding.imgClose.setOnClickListener { finish() }
    }

    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra("my_string_final", text))
        super.finish()
    }
}
