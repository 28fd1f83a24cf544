/*
 * One click handler serves several controls of BidiHorizontalStrategyActivity. It picks its
 * behaviour from the action code given at construction and reads or changes that activity's fields
 * and views directly. Codes 3, 4 and 5 form an edit cycle: 3 opens the input overlay and keyboard
 * and sets the shared MainActivity.isEditing flag, while 4 (apply) or 5 (cancel) hide them and
 * clear the flag. Other codes close the screen, open a color chooser, or pass the current settings
 * to a full-screen effect activity.
 */
package app.listeners2

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.activity.MainActivity
import com.brilevel.ledscroller.ledbanner.base.LedApplication
import com.brilevel.ledscroller.ledbanner.bidi_horizontal_strategy.BidiHorizontalStrategyActivity
import com.brilevel.ledscroller.ledbanner.color.lib.color.chooser.ColorChooserDialog
import com.brilevel.ledscroller.ledbanner.effect_full_screen.BelveRelActivity
import com.brilevel.ledscroller.ledbanner.ultis.ColorUtils

/**
 * Any action value not matched by 0 to 5 falls to the else branch and launches the full-screen
 * effect.
 */
class BidiClickListener(@JvmField val activity: BidiHorizontalStrategyActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            // Seeds the color chooser with the last color parsed from the custom-edit preference,
            // or -1 when the string is empty or yields no colors; for a parsed list of three
            // colors, the third is passed.
            2 -> {
                var storedColors: MutableList<Int?>? = null
                val colorString = LedApplication.getPrefString("color_value_custom_edit", "#ffffff")
                if (colorString != null && !colorString.isEmpty()) {
                    storedColors = ColorUtils.parseColors(colorString)
                }
                var lastColor = -1
                if (storedColors != null && storedColors.size > 0) {
                    lastColor = storedColors[storedColors.size - 1]!!
                }
                ColorChooserDialog.show(activity, 16, lastColor)
            }
            3 -> {
                activity.overlayView!!.visibility = View.VISIBLE
                MainActivity.isEditing = true
                activity.binding.layoutInput.edtInput.isSelected = true
                // Refills the field with the current text and places the cursor after its last
                // character before the keyboard is requested.
                activity.binding.layoutInput.edtInput.setText(activity.inputText)
                activity.binding.layoutInput.edtInput.setSelection(activity.binding.layoutInput.edtInput.text.length)
                activity.binding.layoutInput.edtInput.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.layoutInput.edtInput, InputMethodManager.SHOW_IMPLICIT)
            }
            4 -> {
                // Empty input leaves inputText unchanged, so an empty submit keeps the earlier
                // text; the label falls back to the banner string only when inputText is still
                // null or empty.
                if (activity.binding.layoutInput.edtInput.text.toString().length > 0) {
                    activity.inputText = activity.binding.layoutInput.edtInput.text.toString()
                    activity.binding.tvContent.text = activity.binding.layoutInput.edtInput.text
                }
                if (activity.inputText == null || activity.inputText!!.isEmpty()) {
                    activity.binding.tvContent.text = activity.resources.getString(R.string.str_led_banner)
                }
                // The animation is stopped before the config's text is changed and restarted only
                // after setConfig, so the particles are rebuilt from the new text.
                activity.binding.particleTextView.isRunning = false
                activity.binding.particleTextView.clearAnimation()
                if (activity.particleConfig != null) {
                    activity.particleConfig!!.text = activity.inputText!!
                }
                activity.binding.particleTextView.setConfig(activity.particleConfig)
                activity.binding.particleTextView.start()
                val editText = activity.binding.layoutInput.edtInput
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                activity.overlayView!!.visibility = View.INVISIBLE
                MainActivity.isEditing = false
            }
            5 -> {
                // Cancel hides the keyboard and overlay without touching inputText or the label,
                // so any typed text is discarded.
                val editText = activity.binding.layoutInput.edtInput
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                activity.overlayView!!.visibility = View.INVISIBLE
                MainActivity.isEditing = false
            }
            else -> {
                val intent = Intent(activity, BelveRelActivity::class.java)
                intent.putExtra("type_effect_text", "bidi_horizontal_strategy")
                intent.putExtra("text_size_particle", activity.textSizeParticle)
                intent.putExtra("particle_radius", activity.particleRadius)
                intent.putExtra("column_step", activity.columnStep)
                intent.putExtra("row_step", activity.rowStep)
                intent.putExtra("delay", activity.delay)
                intent.putExtra("background_color_effect_more", activity.backgroundColorEffect)
                intent.putExtra("content_text", activity.binding.tvContent.text.toString())
                // Colors are joined with a comma and a space, so two colors c1 and c2 travel as
                // the single string extra "c1, c2".
                intent.putExtra("list_color_string", activity.colors!!.joinToString(", "))
                // NO_HISTORY keeps the effect screen out of the back stack once the user leaves
                // it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                activity.startActivity(intent)
            }
        }
    }
}
