/*
 * run() loops on the calling thread until the flag clears or the thread is interrupted, so it
 * belongs on a worker thread. Each pass posts one visibility flip to the UI thread and sleeps 200
 * ms, giving about five flips a second.
 */
package com.brilevel.ledscroller.ledbanner.blink

import android.view.View
import android.widget.TextView
import com.brilevel.ledscroller.ledbanner.activity.MainActivity

/** Flips the text's visibility while MainActivity.blinkRunning is set. */
class Blink(private val textView: TextView) : Runnable {
    override fun run() {
        while (MainActivity.blinkRunning) {
            textView.post {
                // The flag is checked again here so that a flip queued just before blinking
                // stopped does nothing when it runs.
                if (MainActivity.blinkRunning) textView.visibility = if (textView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                return
            }
        }
    }
}
