/*
 * Callback that receives a new location, which may be null.
 */
package com.drabelor.hawkmap.util

import android.location.Location

interface LocationChangeListener {
    fun onLocationChanged(location: Location?)
}
