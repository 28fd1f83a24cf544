/*
 * Builds an AlertDialog with a row of colour swatches above a hex field. Tapping a swatch, or
 * pressing OK with a parseable hex value, calls the pick lambda. That lambda records the colour
 * under the builder's tag, if there is one, and calls the activity's onColorSelected. lastPicked
 * is static, so a tag's last colour lasts across dialogs and activities for the life of the
 * process.
 */
package com.brilevel.ledscroller.ledbanner.color.lib.color.chooser

import android.app.Activity
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

/** Swatches and a hex field; the picked colour goes to the activity's Callback with the dialog id. */
class ColorChooserDialog private constructor() {
    interface Callback {
        fun onColorSelected(dialogId: Int, color: Int)
    }

    class Builder(activity: Activity, private val dialogId: Int) {
        private var colors = listOf(Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA)
        private var tag: Int? = null
        internal var initial = Color.WHITE
        private var allowAlpha = true

        fun customColors(colors: List<Int>, subColors: List<List<Int>>?) = apply { this.colors = colors }

        /** The tag under which the last colour picked in this kind of dialog is remembered. */
        fun customColorsTag(tag: Int) = apply { this.tag = tag; initial = lastPicked[tag] ?: initial }

        fun allowUserColorInputAlpha(allow: Boolean) = apply { allowAlpha = allow }

        fun show(activity: Activity): AlertDialog {
            val pick = { color: Int ->
                tag?.let { lastPicked[it] = color }
                (activity as Callback).onColorSelected(dialogId, color)
            }
            val hex = EditText(activity)
            // With alpha the field takes eight digits, AARRGGBB; without alpha it takes six,
            // RRGGBB.
            hex.filters = arrayOf(InputFilter.LengthFilter(if (allowAlpha) 8 else 6))
            // Without alpha the alpha byte is masked off: CYAN, 0xFF00FFFF, shows as 00FFFF.
            hex.setText(if (allowAlpha) "%08X".format(initial) else "%06X".format(0xFFFFFF and initial))
            val swatches = LinearLayout(activity)
            val content = LinearLayout(activity)
            content.orientation = LinearLayout.VERTICAL
            content.addView(swatches)
            content.addView(hex)
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws on anything else.
            // runCatching swallows that exception, so bad input closes the dialog with no
            // callback. The dialog is created before the swatches so that their click handlers can
            // dismiss it.
            val dialog = AlertDialog.Builder(activity).setView(content)
                .setPositiveButton(android.R.string.ok) { _, _ -> runCatching { Color.parseColor("#${hex.text}") }.onSuccess(pick) }
                .setNegativeButton(android.R.string.cancel, null).create()
            for (color in colors) {
                val swatch = View(activity)
                swatch.setBackgroundColor(color)
                swatch.setOnClickListener { pick(color); dialog.dismiss() }
                // Zero width with weight 1 gives each swatch an equal share of the row; every
                // swatch is 120 px tall.
                swatches.addView(swatch, LinearLayout.LayoutParams(0, 120, 1f))
            }
            dialog.show()
            return dialog
        }
    }

    companion object {
        private val lastPicked = HashMap<Int, Int>()

        /**
         * No tag is set on this path, so the picked colour is not stored in lastPicked.
         */
        fun show(activity: Activity, dialogId: Int, color: Int) =
            Builder(activity, dialogId).also { it.initial = color }.show(activity)
    }
}
