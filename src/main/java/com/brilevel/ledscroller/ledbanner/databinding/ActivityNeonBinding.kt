/*
 * Binds the neon editor layout: the NeonButton preview, its text, tint and icon slots, the two
 * gradient colour buttons, three seek bars for radius, size and icon size, and a nested preview
 * popup. inflate creates the tree with no parent, and the constructor resolves every id
 * immediately, so a missing id fails at inflate.
 */
package com.brilevel.ledscroller.ledbanner.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.neon.NeonButton

class ActivityNeonBinding private constructor(val root: View) {
    /**
     * main is just another name for root.
     */
    val main = root
    val btnBack: Button = root.findViewById(R.id.btn_back)
    val tvText: TextView = root.findViewById(R.id.tv_text)
    val neonButton: NeonButton = root.findViewById(R.id.neon_button)
    val imgTint: ImageView = root.findViewById(R.id.img_tint)
    val layoutLeftIcon: View = root.findViewById(R.id.layout_left_icon)
    val imgLeftIcon: ImageView = root.findViewById(R.id.img_left_icon)
    val layoutRightIcon: View = root.findViewById(R.id.layout_right_icon)
    val imgRightIcon: ImageView = root.findViewById(R.id.img_right_icon)
    val imgAddIcon: ImageView = root.findViewById(R.id.img_add_icon)
    val btnColorStart: Button = root.findViewById(R.id.btn_color_start)
    val btnColorEnd: Button = root.findViewById(R.id.btn_color_end)
    val seekbarRadius: SeekBar = root.findViewById(R.id.seekbar_radius)
    val seekbarSize: SeekBar = root.findViewById(R.id.seekbar_size)
    val tvSize: TextView = root.findViewById(R.id.tv_size)
    val seekbarIcon: SeekBar = root.findViewById(R.id.seekbar_icon)
    /**
     * The popup's two buttons are searched only inside its container, so their ids may also appear
     * elsewhere in the layout.
     */
    val previewPopup = PreviewPopupBinding(root.findViewById(R.id.preview_popup))

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityNeonBinding(inflater.inflate(R.layout.activity_neon, null))
    }
}

class PreviewPopupBinding(val root: View) {
    val btnPreview: Button = root.findViewById(R.id.btn_preview)
    val btnClose: Button = root.findViewById(R.id.btn_close)
}
