/*
 * Builds a four-column grid with one image per bundled asset icon and highlights the one whose
 * path matches current. A tap sends the icon to the hosting activity through the left callback,
 * the right callback or both, as the constructor flags say, and then dismisses. The subclasses fix
 * those flags: left only, right only, or both for mainIconSelectDialog, which starts with no
 * current icon.
 */
package com.brilevel.ledscroller.ledbanner.neon

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brilevel.ledscroller.ledbanner.database.IconLedRoom
import com.brilevel.ledscroller.ledbanner.glow.OnApplyIconLEDDialog
import com.brilevel.ledscroller.ledbanner.ultis.AppUtils

/** A grid of the bundled icons; the picked one goes to the activity for the left side, the right side or both. */
open class IconSelectDialog(private val left: Boolean, private val right: Boolean) : DialogFragment() {
    protected var current: IconLedRoom? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val grid = GridLayout(requireContext())
        grid.columnCount = 4
        for (icon in IconLedRoom.bundled(requireContext())) {
            val image = ImageView(requireContext())
            image.setImageBitmap(AppUtils.loadBitmap(icon.linkIcon!!))
            // Icons are compared by asset path, so a null current icon highlights nothing.
            if (icon.linkIcon == current?.linkIcon) image.setBackgroundColor(Color.LTGRAY)
            image.setOnClickListener {
                val target = requireActivity() as OnApplyIconLEDDialog
                if (left) target.onLeftIconSelected(icon)
                if (right) target.onRightIconSelected(icon)
                dismiss()
            }
            grid.addView(image)
        }
        return AlertDialog.Builder(requireContext()).setView(grid).create()
    }
}

class LeftIconSelectDialog : IconSelectDialog(true, false) {
    companion object {
        /**
         * current is set right after construction, before the dialog is shown, so the grid built
         * in onCreateDialog sees it.
         */
        fun newInstance(current: IconLedRoom?) = LeftIconSelectDialog().also { it.current = current }
    }
}

class RightIconSelectDialog : IconSelectDialog(false, true) {
    companion object {
        fun newInstance(current: IconLedRoom?) = RightIconSelectDialog().also { it.current = current }
    }
}

class mainIconSelectDialog : IconSelectDialog(true, true) {
    companion object {
        fun newInstance() = mainIconSelectDialog()
    }
}
