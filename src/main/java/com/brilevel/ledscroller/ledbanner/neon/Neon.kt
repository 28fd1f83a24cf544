/*
 * Plain holder for a neon banner's text, sizes, two gradient colour strings and icon names. The
 * numbers start at zero.
 */
package com.brilevel.ledscroller.ledbanner.neon

/** The neon banner as the editor sets it up. */
class Neon {
    var text = ""
    var radius = 0
    var textSize = 0
    var iconSize = 0
    var colorStart = "#FF00FF"
    var colorEnd = "#00E5FF"
    var leftIcon = ""
    var rightIcon = ""
    var hasIcon = false
}
