/*
 * Lists the files in the assets icons folder as icons with paths such as icons/name; an empty
 * folder gives an empty list.
 */
package com.brilevel.ledscroller.ledbanner.database

import android.content.Context

/** A bundled icon; linkIcon is its path in the app's assets. */
class IconLedRoom(var linkIcon: String?) {
    companion object {
        fun bundled(context: Context) = context.assets.list("icons")!!.map { IconLedRoom("icons/$it") }
    }
}
