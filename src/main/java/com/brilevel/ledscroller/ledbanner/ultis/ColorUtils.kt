/*
 * Splits only on a comma followed by a space, so "#FF0000, #00FF00" gives two opaque colours but
 * "#FF0000,#00FF00" gives a single null.
 */
package com.brilevel.ledscroller.ledbanner.ultis

import android.graphics.Color

object ColorUtils {
    /** ", "-separated colour strings; an entry that is no colour gives null. */
    fun parseColors(s: String): MutableList<Int?> =
        s.split(", ").map { runCatching { Color.parseColor(it.trim()) }.getOrNull() }.toMutableList()
}
