/*
 * Shows an input field prefilled from the extra, or left empty when the extra is missing. Apply
 * returns RESULT_OK with the field's text, even an empty one. Cancel finishes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package com.brilevel.ledscroller.ledbanner.neon

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.databinding.LayoutInputBinding

/** Edits the text of my_string_neon and hands it back under the same key. */
class EditNeonActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutInputBinding(layoutInflater.inflate(R.layout.layout_input, null))
        setContentView(binding.root)
        binding.edtInput.setText(intent.getStringExtra("my_string_neon"))
        binding.btnApply.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("my_string_neon", binding.edtInput.text.toString()))
            finish()
        }
        binding.btnCancel.setOnClickListener { finish() }
    }
}
