/*
 * Binds the full-screen effect layout, a particle view and its close icon, looking both up as soon
 * as inflate builds the tree with no parent.
 */
package com.brilevel.ledscroller.ledbanner.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.particle.ParticleTextView

class ActivityEffectBinding private constructor(val root: View) {
    val particleTextView: ParticleTextView = root.findViewById(R.id.particle_text_view)
    val imgClose: ImageView = root.findViewById(R.id.img_close)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityEffectBinding(inflater.inflate(R.layout.activity_effect, null))
    }
}
