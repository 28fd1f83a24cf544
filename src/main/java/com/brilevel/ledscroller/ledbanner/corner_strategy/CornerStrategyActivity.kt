/*
 * Runs the shared StrategyActivity screen with the CORNER particle strategy.
 */
package com.brilevel.ledscroller.ledbanner.corner_strategy

import com.brilevel.ledscroller.ledbanner.particle.ParticleConfig
import com.brilevel.ledscroller.ledbanner.particle.StrategyActivity

class CornerStrategyActivity : StrategyActivity(ParticleConfig.CORNER)
