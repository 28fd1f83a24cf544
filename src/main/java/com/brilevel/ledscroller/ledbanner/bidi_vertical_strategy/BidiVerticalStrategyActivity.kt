/*
 * Runs the shared StrategyActivity screen with the BIDI_VERTICAL particle strategy.
 */
package com.brilevel.ledscroller.ledbanner.bidi_vertical_strategy

import com.brilevel.ledscroller.ledbanner.particle.ParticleConfig
import com.brilevel.ledscroller.ledbanner.particle.StrategyActivity

class BidiVerticalStrategyActivity : StrategyActivity(ParticleConfig.BIDI_VERTICAL)
