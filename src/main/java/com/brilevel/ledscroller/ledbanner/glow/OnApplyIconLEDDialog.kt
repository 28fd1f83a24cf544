/*
 * Any activity hosting IconSelectDialog must implement this interface, because the dialog casts
 * its activity to it.
 */
package com.brilevel.ledscroller.ledbanner.glow

import com.brilevel.ledscroller.ledbanner.database.IconLedRoom

/** Takes the icon picked in an icon dialog. */
interface OnApplyIconLEDDialog {
    fun onLeftIconSelected(room: IconLedRoom)
    fun onRightIconSelected(room: IconLedRoom)
}
