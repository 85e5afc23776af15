/*
 * Callbacks for the info window's buttons and image, each given the marker whose window was
 * tapped.
 */
package com.drabelor.lib.infovindow

import com.google.android.gms.maps.model.Marker

interface InfoWindowListener {
    fun chartClicked(m: Marker?)
    fun deleteClicked(m: Marker?)
    fun editClicked(m: Marker?)
    fun shareClicked(m: Marker?)
    fun imagePickClicked(m: Marker?)
    fun imageClicked(m: Marker?)
}
