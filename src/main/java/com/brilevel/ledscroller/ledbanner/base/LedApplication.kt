/*
 * Keeps the application object in a static field so the companion helpers can read and write the
 * led_prefs SharedPreferences from anywhere. Every helper throws if it is called before onCreate
 * has set instance.
 */
package com.brilevel.ledscroller.ledbanner.base

import android.app.Application
import android.content.SharedPreferences

class LedApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: LedApplication

        private val prefs: SharedPreferences
            get() = instance.getSharedPreferences("led_prefs", MODE_PRIVATE)

        fun getInstance() = instance

        fun getPrefString(key: String, default: String?): String? = prefs.getString(key, default)

        fun setPrefString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

        fun clickedBonusItemDialogListener(i: Int) {
            // Counts clicks per item: the first call with i = 2 stores 1 under
            // clicked_bonus_item_2, and the next call stores 2.
            val key = "clicked_bonus_item_$i"
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
        }

        fun setFeedbackSent() = prefs.edit().putBoolean("feedback_sent", true).apply()

        fun isFeedbackSent() = prefs.getBoolean("feedback_sent", false)
    }
}
