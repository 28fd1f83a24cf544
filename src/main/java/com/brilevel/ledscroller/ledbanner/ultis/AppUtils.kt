/*
 * Decodes a bitmap from the app's assets and closes the stream afterwards. A missing path throws
 * IOException, while data that cannot be decoded yields null.
 */
package com.brilevel.ledscroller.ledbanner.ultis

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brilevel.ledscroller.ledbanner.base.LedApplication

object AppUtils {
    /** The bitmap of a bundled icon, from its path in the assets. */
    fun loadBitmap(link: String): Bitmap? = LedApplication.getInstance().assets.open(link).use { BitmapFactory.decodeStream(it) }
}
