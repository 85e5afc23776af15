package com.drabelor.hawkmap

import com.google.android.gms.maps.model.Marker

// MapFragment.onPolygonClick: marker bilgi penceresini gösterir
suspend fun Marker.showPolygonInfoWindow() {
    // Google Maps requires showing the info window from the main thread.
    showInfoWindow()
}
