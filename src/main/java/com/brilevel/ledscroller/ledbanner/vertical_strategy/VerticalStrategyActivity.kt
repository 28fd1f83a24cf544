/*
 * A particle screen whose dots rise from the bottom edge, each within its own column.
 */
package com.brilevel.ledscroller.ledbanner.vertical_strategy

import com.brilevel.ledscroller.ledbanner.particle.ParticleConfig
import com.brilevel.ledscroller.ledbanner.particle.StrategyActivity

class VerticalStrategyActivity : StrategyActivity(ParticleConfig.VERTICAL)
