/*
 * A full-screen text screen. It reads the text stored under text_full_screen, falling back to the
 * default banner string, and marks the view selected, which a TextView needs before a marquee will
 * scroll.
 */
package com.brilevel.ledscroller.ledbanner.screen_full

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import beldera.listeners.BeldeRaClickListener
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.databinding.ActivityFullBinding

/** The main screen's text scrolling full screen. */
class BeldeRaActivity : AppCompatActivity() {
    lateinit var binding: ActivityFullBinding
    var isCloseHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvText.text = LedApplication.getPrefString("text_full_screen", getString(R.string.str_led_banner))
        binding.tvText.isSelected = true
        // The close button and taps anywhere on the root share BeldeRaClickListener and are told
        // apart by codes 0 and 1.
        binding.imgClose.setOnClickListener(BeldeRaClickListener(this, 0))
        binding.root.setOnClickListener(BeldeRaClickListener(this, 1))
    }
}
