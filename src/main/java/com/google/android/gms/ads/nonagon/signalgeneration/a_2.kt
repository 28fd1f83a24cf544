package com.google.android.gms.ads.nonagon.signalgeneration

import android.view.View
import android.view.inputmethod.InputMethodManager

object a_2 {
    /** Hides the soft keyboard shown for view. */
    @JvmStatic
    fun h(view: View, imm: InputMethodManager, flags: Int) = imm.hideSoftInputFromWindow(view.windowToken, flags)
}
