/*
 * Binds the full-screen text layout, a text view and a close icon, looking both up as soon as
 * inflate creates the view tree.
 */
package com.brilevel.ledscroller.ledbanner.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brilevel.ledscroller.ledbanner.R

class ActivityFullBinding private constructor(val root: View) {
    val tvText: TextView = root.findViewById(R.id.tv_text)
    val imgClose: ImageView = root.findViewById(R.id.img_close)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityFullBinding(inflater.inflate(R.layout.activity_full, null))
    }
}
