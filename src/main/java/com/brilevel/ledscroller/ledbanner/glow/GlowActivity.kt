/*
 * onCreate fills a full-screen text view, falling back to the built-in banner string when the
 * extra is missing. The close icon ends the screen through the finish override, so the caller
 * always receives RESULT_OK.
 */
package com.brilevel.ledscroller.ledbanner.glow

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.databinding.ActivityFullBinding

/** The text of my_string_final glowing; finishing hands the text back. */
class GlowActivity : AppCompatActivity() {
    private var text: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        text = intent.getStringExtra("my_string_final") ?: getString(R.string.str_led_banner)
        binding.tvText.text = text
        // A 24 px shadow with no offset, in the text's own colour, spreads evenly around each
        // glyph and makes the glow.
        binding.tvText.setShadowLayer(24f, 0f, 0f, binding.tvText.currentTextColor)
        binding.imgClose.setOnClickListener { finish() }
    }

    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra("my_string_final", text))
        super.finish()
    }
}
