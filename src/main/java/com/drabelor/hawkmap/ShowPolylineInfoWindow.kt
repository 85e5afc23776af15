package com.drabelor.hawkmap

import com.google.android.gms.maps.model.Marker

// MapFragment.onPolylineClick: marker bilgi penceresini gösterir
suspend fun Marker.showPolylineInfoWindow() {
    // Main-thread only, as Google Maps requires for info windows.
    showInfoWindow()
}
