/*
 * Replaces a map marker's icon with a text bubble of its title drawn by the maps utility
 * IconGenerator. The bubble is colored from the marker's attached data when getMarkerData finds
 * any, and untitled markers are left unchanged.
 */
@file:JvmName("IconBuilderKt")

package com.drabelor.hawkmap.drawer

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.ui.IconGenerator
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.util.getMarkerData

/**
 * [Marker] item change the text icon
 */
fun Marker.changeIconToText(context: Context) {
    if (title.isNullOrEmpty()) return
    IconGenerator(context).run {
        this@changeIconToText.getMarkerData()?.let {
            setColor(it.color)
        }
        setTextAppearance(R.style.iconGenText)
        setContentPadding(1, 0, 1, 0)
        // Uses the generator's anchor so the bubble's tip sits on the marker position.
        setAnchor(this.anchorU, this.anchorV)
        (BitmapDescriptorFactory.fromBitmap(makeIcon(this@changeIconToText.title)))
            .also {
                setIcon(it)
            }
    }
}
