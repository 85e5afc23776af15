package com.drabelor.lib.compass

import android.hardware.SensorManager

/**
 * Turns accelerometer and magnetometer readings into an azimuth in degrees (0 = north, clockwise),
 * corrected by the magnetic declination when the user asks for true north.
 */
object SensorHelper {
    /** Degrees east of magnetic north; MapFragment sets it from each location fix. */
    var declination: Float = 0f

    fun azimuth(gravity: FloatArray, geomagnetic: FloatArray): Float? {
        val rotation = FloatArray(9)
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return null
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotation, orientation)
        return (Math.toDegrees(orientation[0].toDouble()).toFloat() + declination + 360f) % 360f
    }
}
