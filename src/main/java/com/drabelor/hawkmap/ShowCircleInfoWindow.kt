package com.drabelor.hawkmap

import com.google.android.gms.maps.model.Marker

// MapFragment.onCircleClick: marker bilgi penceresini gösterir
suspend fun Marker.showCircleInfoWindow() {
    // Google Maps requires this call on the main thread.
    showInfoWindow()
}
