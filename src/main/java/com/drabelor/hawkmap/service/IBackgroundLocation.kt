/*
 * Callbacks that ForegroundLocation fires when recording starts and stops.
 */
package com.drabelor.hawkmap.service

interface IBackgroundLocation {
    fun onStartBackgroundLocation()
    fun onStopBackgroundLocation()
}
