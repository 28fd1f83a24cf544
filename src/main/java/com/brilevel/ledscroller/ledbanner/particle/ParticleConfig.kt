/*
 * Holds the settings that a particle animation reads. Only text and colors can be replaced after
 * construction; every other value is fixed once the config is built.
 */
package com.brilevel.ledscroller.ledbanner.particle

import android.graphics.Color

/** What ParticleTextView draws: the text, where its dots start from, and how they look and move. */
class ParticleConfig(
    var text: String,
    val strategy: Int,
    val textSize: Int = 110,
    val radius: Int = 4,
    val columnStep: Int = 8,
    val rowStep: Int = 8,
    val delay: Int = 30,
    var colors: List<Int> = listOf(Color.CYAN, Color.MAGENTA, Color.YELLOW),
    val backgroundColor: Int = Color.BLACK
) {
    companion object {
        /**
         * These are the values for strategy. ParticleTextView treats any value other than 0, 1 or
         * 2 the same as BIDI_HORIZONTAL.
         */
        const val VERTICAL = 0
        const val CORNER = 1
        const val BIDI_VERTICAL = 2
        const val BIDI_HORIZONTAL = 3

        /** The strategy names the screens send under type_effect_text, in the order of the constants above. */
        val STRATEGIES = listOf("vertical_strategy", "corner_strategy", "bidi_vertical_strategy", "bidi_horizontal_strategy")
    }
}
