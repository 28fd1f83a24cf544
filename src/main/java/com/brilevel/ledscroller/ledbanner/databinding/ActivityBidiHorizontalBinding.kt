/*
 * Hand-written view binding: inflate builds the layout with no parent, and the constructor looks
 * up every view at once. A layout missing any of these ids therefore fails here rather than on
 * first use.
 */
package com.brilevel.ledscroller.ledbanner.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.particle.ParticleTextView

class ActivityBidiHorizontalBinding private constructor(val root: View) {
    val btnBack: Button = root.findViewById(R.id.btn_back)
    val btnDone: Button = root.findViewById(R.id.btn_done)
    val btnColor: Button = root.findViewById(R.id.btn_color)
    val btnFull: Button = root.findViewById(R.id.btn_full)
    val tvContent: TextView = root.findViewById(R.id.tv_content)
    val particleTextView: ParticleTextView = root.findViewById(R.id.particle_text_view)
    /**
     * The included input panel gets its own binding, whose views are searched only inside its
     * root; the activity shows and hides that root as an overlay.
     */
    val layoutInput = LayoutInputBinding(root.findViewById(R.id.layout_input))

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityBidiHorizontalBinding(inflater.inflate(R.layout.activity_bidi_horizontal, null))
    }
}

class LayoutInputBinding(val root: View) {
    val edtInput: EditText = root.findViewById(R.id.edt_input)
    val btnApply: Button = root.findViewById(R.id.btn_apply)
    val btnCancel: Button = root.findViewById(R.id.btn_cancel)
}
