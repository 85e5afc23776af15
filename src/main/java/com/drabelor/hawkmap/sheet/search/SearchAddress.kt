package com.drabelor.hawkmap.sheet.search

import android.app.Activity
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.service.Endpoint
import com.drabelor.hawkmap.service.RC
import com.drabelor.hawkmap.util.MapHelper
import com.google.android.gms.maps.model.LatLng
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Address search through the HERE place search: the map moves to the first place found, around the
 * last known location or a fixed default point.
 */
object SearchAddress {
    fun findLocationbyAdress(act: Activity, query: String) {
        val location = MapFragment.lastLocation
        val at = if (location != null) "${location.latitude},${location.longitude}" else "52.531,13.3848"
        val url = Endpoint.url(
            "https://places.cit.api.here.com/places/v1/discover/search?" + RC.hereToken +
                "&q=" + URLEncoder.encode(query, "UTF-8") + "&at=" + at
        )
        Thread {
            val place = try {
                val position = JSONObject(URL(url).readText())
                    .getJSONObject("results").getJSONArray("items").getJSONObject(0).getJSONArray("position")
                LatLng(position.getDouble(0), position.getDouble(1))
            } catch (e: Exception) {
                null
            }
            // Nothing found leaves the map where it is.
            if (place != null) act.runOnUiThread { MapHelper.goLocation(place, 15f) }
        }.start()
    }
}
