/*
 * Static trigonometric helpers that Java can call directly through @JvmStatic. All arguments are
 * radians, as kotlin.math expects.
 */
package com.drabelor.lib.gps.jcoord

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

abstract class Util {
    companion object {
        /**
         * secant
         */
        @JvmStatic
        fun sec(x: Double):Double
        {
            // The result grows without bound as cos(x) nears zero, for example near x = π/2.
            return 1.0/cos(x)
        }

        @JvmStatic
        fun sinSquared(x: Double):Double
        {
            return sin(x)*sin(x)
        }

        @JvmStatic
        fun tanSquared(x: Double):Double
        {
            return tan(x)*tan(x)
        }
    }
}
