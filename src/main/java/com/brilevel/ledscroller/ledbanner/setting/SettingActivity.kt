/*
 * A settings screen that connects each of its five buttons to its own SettingClickListener. Each
 * listener gets the button's index in the list: back 0, rate 1, feedback 2, policy 3 and share 4.
 */
package com.brilevel.ledscroller.ledbanner.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.ledscroller.ledbanner.R
import com.brilevel.ledscroller.ledbanner.rate_led.RateDialogFragment
import setting.listeners.SettingClickListener

class SettingActivity : AppCompatActivity() {
    var rateDialog: RateDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Reordering this list changes the code that each button sends.
        listOf(R.id.btn_back, R.id.btn_rate, R.id.btn_feedback, R.id.btn_policy, R.id.btn_share)
            .forEachIndexed { kind, id -> findViewById<View>(id).setOnClickListener(SettingClickListener(this, kind)) }
    }
}
