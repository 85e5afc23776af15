/*
 * Room entity for a map circle keyed by uuid; it stores the center as a geohash string in position
 * and applies its radius and color to Google Maps circles or circle options.
 */
package com.drabelor.hawkmap.model

import android.graphics.Color
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.drabelor.hawkmap.util.setAlpha
import com.drabelor.lib.geohashutils.GeoHashUtils

@Entity
data class CircleData(
    @PrimaryKey var uuid: String = "",
    var title: String = "",
    var snippet: String = "",
    var color: Int = Color.parseColor("#50DC143C"),
    var position: String = "",
    var radius: Double = 0.0,
    var circleimage: String = "",
    var time: Long = System.currentTimeMillis()
){
    /**
     * Reading decodes position, and assigning a LatLng re-encodes it into position, so position is
     * the only stored form.
     */
    var encodedPoint: LatLng
        get() = decodedPoint
        set(ll) { position = GeoHashUtils.encode(ll.latitude, ll.longitude) }
    val decodedPoint: LatLng
        get() = GeoHashUtils.decode(position).run { LatLng(lat, lon) }

    fun applyColor(c: Circle?){
        c?.run {
            // The fill uses the stored color as is, while the stroke uses it through
            // setAlpha(255).
            fillColor = color
            strokeColor = color.setAlpha(255)
        }
    }
    fun applyToCircle(c: Circle?){
        // A null circle is ignored, and the center always comes from position.
        c?.center = decodedPoint
        c?.radius = radius
        applyColor(c)
    }
    fun getOptions(ll: LatLng) = CircleOptions().apply {
        // The center comes from the argument, not from position.
        center(ll)
        radius(this@CircleData.radius)
        fillColor(color)
        strokeColor(color.setAlpha(255))
        clickable(true)
    }
}
