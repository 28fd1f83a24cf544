/*
 * Binds the main layout: the marquee text, the effect, neon, glow and setting buttons, the panel
 * and toggle icons, the colour button and the nested input panel. Every lookup happens in the
 * constructor, so a layout without one of these ids fails at inflate.
 */
package com.brilevel.ledscroller.ledbanner.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brilevel.ledscroller.ledbanner.R

class ActivityMainBinding private constructor(val root: View) {
    val textScroll: TextView = root.findViewById(R.id.text_scroll)
    val btnEdit: Button = root.findViewById(R.id.btn_edit)
    val btnEffect: Button = root.findViewById(R.id.btn_effect)
    val btnFull: Button = root.findViewById(R.id.btn_full)
    val btnNeon: Button = root.findViewById(R.id.btn_neon)
    val btnGlow: Button = root.findViewById(R.id.btn_glow)
    val btnSetting: Button = root.findViewById(R.id.btn_setting)
    val panelToggle: ImageView = root.findViewById(R.id.panel_toggle)
    val panelLayout: View = root.findViewById(R.id.panel_layout)
    val blinkToggle: ImageView = root.findViewById(R.id.blink_toggle)
    val shaderToggle: ImageView = root.findViewById(R.id.shader_toggle)
    val btnColor: Button = root.findViewById(R.id.btn_color)
    /**
     * The input panel is found by its container id, and its own views are searched only within
     * that container. Ids such as btn_cancel may therefore also appear elsewhere in the main
     * layout without a clash.
     */
    val inputLayout = LayoutSearchBinding(root.findViewById(R.id.input_layout))

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}

class LayoutSearchBinding(val root: View) {
    val editText: EditText = root.findViewById(R.id.edit_text)
    val btnOk: Button = root.findViewById(R.id.btn_ok)
    val btnCancel: Button = root.findViewById(R.id.btn_cancel)
}
