package com.google.firebase.heartbeatinfo

import android.widget.SeekBar

/** The API 26 set-up of the neon editor's seek bars: every range starts at 0. */
object b {
    @JvmStatic
    fun u(seekBar: SeekBar) {
        seekBar.min = 0
    }

    @JvmStatic
    fun B(seekBar: SeekBar) = u(seekBar)

    @JvmStatic
    fun z(seekBar: SeekBar) = u(seekBar)
}
