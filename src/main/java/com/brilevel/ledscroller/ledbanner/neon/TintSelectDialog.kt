/*
 * Shows the tints as a single-choice list and reports the picked pair to the hosting activity as
 * two colour callbacks. Create it with newInstance so that neon and tints are set before it is
 * shown, because onCreateDialog reads both to preselect the current row.
 */
package com.brilevel.ledscroller.ledbanner.neon

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import com.brilevel.ledscroller.ledbanner.color.lib.color.chooser.ColorChooserDialog

/** Start and end colours of the tints that TintSelectDialog offers. */
val NEON_TINT = listOf("#FF00FF" to "#00E5FF", "#FF1744" to "#FFEA00", "#00E676" to "#2979FF", "#FFFFFF" to "#FF9100")

/** Picks a tint; its colours go to the activity's onColorSelected as the gradient start (20) and end (21). */
class TintSelectDialog : DialogFragment() {
    private var neon: Neon? = null
    private var tints = emptyList<Pair<String, String>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Preselects the row whose start and end both match the neon's colours. With no match, or
        // with a null neon, indexOfFirst gives -1, which leaves every row unchecked.
        val current = tints.indexOfFirst { it.first == neon?.colorStart && it.second == neon?.colorEnd }
        val names = tints.map { "${it.first} - ${it.second}" }.toTypedArray()
        return AlertDialog.Builder(requireContext()).setSingleChoiceItems(names, current) { dialog, which ->
            val callback = requireActivity() as ColorChooserDialog.Callback
            // The hosting activity must implement ColorChooserDialog.Callback, or the cast throws.
            // The start colour is sent before the end colour, and each string is parsed by
            // toColorInt, so "#FF00FF" arrives as opaque 0xFFFF00FF.
            callback.onColorSelected(20, tints[which].first.toColorInt())
            callback.onColorSelected(21, tints[which].second.toColorInt())
            dialog.dismiss()
        }.create()
    }

    companion object {
        fun newInstance(neon: Neon?, tints: List<Pair<String, String>>) = TintSelectDialog().also { it.neon = neon; it.tints = tints }
    }
}
