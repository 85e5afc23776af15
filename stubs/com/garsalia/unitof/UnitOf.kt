// Stand-in for UnitOf (com.garsalia.unitof.UnitOf), which no registry serves: length, area and
// angle conversions with exact factors. Written from the project's callers (Operator.kt):
// each kind holds a value in its base unit (metre, square metre, degree); fromX stores, toX reads.
package com.garsalia.unitof

class UnitOf {
    open class Quantity<T : Quantity<T>> {
        protected var base = 0.0

        @Suppress("UNCHECKED_CAST")
        protected fun from(value: Double, unit: Double): T { base = value * unit; return this as T }

        protected fun to(unit: Double) = base / unit
    }

    class Length : Quantity<Length>() {
        fun fromMeters(v: Double) = from(v, 1.0)
        fun fromFeet(v: Double) = from(v, FOOT)
        fun fromYards(v: Double) = from(v, YARD)
        fun fromMiles(v: Double) = from(v, MILE)
        fun fromNauticalMilesInternational(v: Double) = from(v, NAUTICAL_MILE)
        fun toMeters() = to(1.0)
        fun toFeet() = to(FOOT)
        fun toYards() = to(YARD)
        fun toMiles() = to(MILE)
        fun toNauticalMilesInternational() = to(NAUTICAL_MILE)
    }

    class Area : Quantity<Area>() {
        fun fromSquareMeters(v: Double) = from(v, 1.0)
        fun toSquareKilometers() = to(1e6)
        fun toHectares() = to(1e4)
        fun toSquareMiles() = to(MILE * MILE)
        fun toSquareYards() = to(YARD * YARD)
        fun toSquareFeet() = to(FOOT * FOOT)
    }

    /** A circle is 360 degrees = 6 sextants = 6400 (NATO) mils = 400 gradians. */
    class Angle : Quantity<Angle>() {
        fun fromDegrees(v: Double) = from(v, 1.0)
        fun fromSextants(v: Double) = from(v, 60.0)
        fun fromMils(v: Double) = from(v, 360.0 / 6400)
        fun fromGradians(v: Double) = from(v, 0.9)
        fun toDegrees() = to(1.0)
        fun toSextants() = to(60.0)
        fun toMils() = to(360.0 / 6400)
        fun toGradians() = to(0.9)
    }

    private companion object {
        const val FOOT = 0.3048
        const val YARD = 0.9144
        const val MILE = 1609.344
        const val NAUTICAL_MILE = 1852.0
    }
}
