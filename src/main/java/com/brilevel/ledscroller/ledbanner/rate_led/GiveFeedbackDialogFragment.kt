/*
 * A feedback dialog whose dismiss and send buttons share one listener class. The listener is given
 * the fragment and a number that tells the buttons apart: 0 for dismiss and 1 for send. What each
 * button then does is decided inside FeedbackDialogClickListener.
 */
package com.brilevel.ledscroller.ledbanner.rate_led

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brilevel.ledscroller.ledbanner.R
import feedback.listeners.FeedbackDialogClickListener

class GiveFeedbackDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_feedback, container, false)
        view.findViewById<View>(R.id.btn_dismiss).setOnClickListener(FeedbackDialogClickListener(this, 0))
        view.findViewById<View>(R.id.btn_send).setOnClickListener(FeedbackDialogClickListener(this, 1))
        return view
    }
}
