/*
 * Stores one map polyline as a Room row, keeping its path as an encoded polyline string in points
 * along with title, snippet, color, image and a timestamp. The helpers decode that string into
 * LatLng lists whenever they need them, either to update a Polyline already on the map or to build
 * PolylineOptions for a new one. Assigning encodedPoints encodes a list back into points.
 */
package com.drabelor.hawkmap.model

import android.graphics.Color
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil

@Entity
data class PolylineData(
        @PrimaryKey var uuid: String = "",
        var title: String = "",
        var snippet: String = "",
        var color: Int =  Color.parseColor("#0086E3"),
        var points: String = "",
        var polyimage: String = "",
        var time: Long = System.currentTimeMillis()
) {

    @Ignore
    fun applyColor(p: Polyline?) {
        if (p != null) {
            p.color = color
        }
    }

    @Ignore
    fun applyToPolyline(p: Polyline?) {
        if (p != null) {
            p.points = decodedPoints
        }
        // Runs even when p is null, because applyColor does its own null check.
        applyColor(p)
    }

    @Ignore
    fun getOptions(ll: LatLng): PolylineOptions {
        val pol = PolylineOptions()
        pol.addAll(decodedPoints)
        pol.geodesic(true)
        pol.color(color)
        pol.clickable(true)
        pol.jointType(JointType.ROUND)
        pol.points.add(ll)
        return pol
    }

    @get:Ignore
    var encodedPoints: List<LatLng>?
        get() = decodedPoints
        set(points) { this.points = PolyUtil.encode(points) }

    @get:Ignore
    val decodedPoints: List<LatLng>
        get() = PolyUtil.decode(points)

}
