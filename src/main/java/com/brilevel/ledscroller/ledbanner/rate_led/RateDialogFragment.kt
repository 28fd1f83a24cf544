/*
 * A rating dialog that records the star count whenever the bar changes. Submit and cancel go to
 * RateDialogClickListener with codes 0 and 1. actionRateListener starts null here and has to be
 * set from outside before anything can receive the outcome.
 */
package com.brilevel.ledscroller.ledbanner.rate_led

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import com.brilevel.ledscroller.ledbanner.R
import feedback.listeners.RateDialogClickListener

class RateDialogFragment : DialogFragment() {
    interface ActionRateListener {
        fun onFiveStarRating()
        fun onLowRating()
        fun onCancel()
    }

    var rating = 0
    var actionRateListener: ActionRateListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rate, container, false)
        // Fractional stars are truncated, so 4.5 stars is stored as 4.
        view.findViewById<RatingBar>(R.id.rating_bar).setOnRatingBarChangeListener { _, stars, _ -> rating = stars.toInt() }
        view.findViewById<View>(R.id.btn_submit).setOnClickListener(RateDialogClickListener(this, 0))
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(RateDialogClickListener(this, 1))
        return view
    }
}
