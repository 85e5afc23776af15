/*
 * Looks up the ground elevation of a coordinate from several HTTP elevation services, cutting the
 * number out of the raw response text with string splits rather than parsing JSON. getElevation
 * stores the point in ll and then, on a new thread, tries the single-point getters in a fixed
 * order: free, air, Google, then OTD. It moves to the next one whenever a getter's result is 0 or
 * fails to parse as an Int, and hands the result to the listener from that thread.
 * getElevationListFromGoogle queries each point of a list one after another and returns whatever
 * it collected before the first miss or exception.
 */
package com.drabelor.hawkmap.service

import com.google.android.gms.maps.model.LatLng
import java.net.URL
import kotlin.concurrent.thread

class Elevation {

    fun getElevationFromAir(): String {
        val url    = URL(Endpoint.url("https://api.airmap.com/elevation/v1/ele?points=${ll.latitude},${ll.longitude}"))
        val data   = url.readText()
        if (data.contains("\"data\":[")) {
            // Takes the text between the first `"data":[` and the next `]`, so `"data":[123]`
            // gives "123". A fractional value such as "123.4" then fails toInt in getElevation and
            // counts as 0.
            return data.split("\"data\":[")[1].split("]")[0].trim()
        } else
            return "error"
    }

    fun getElevationFromFree(): String {
        val url    = URL(Endpoint.url("https://elevation-api.io/api/elevation?points=(${ll.latitude},${ll.longitude})"))
        val data   = url.readText()
        if (data.contains("\"elevation\":")) {
            // Cutting at the first '.' truncates rather than rounds, so 42.7 gives "42" and -3.5
            // gives "-3".
            return data.split("\"elevation\":")[1].split(".")[0].trim()
        } else
            return "error"
    }

    fun getElevationFromGoogle(): String{
        val url    = URL(Endpoint.url("https://maps.googleapis.com/maps/api/elevation/json?locations=${ll.latitude},${ll.longitude}&sensor=true&key=YOUR_GOOGLE_API_KEY"))
        val data   = url.readText()
        // Unlike the other services, this marker has a space before the colon.
        if (data.contains("\"elevation\" :")) {
            return data.split("\"elevation\" :")[1].split(".")[0].trim()
        } else
            return "error"
    }

    fun getElevationFromOTD(): String{
        val url    = URL(Endpoint.url("https://api.opentopodata.org/v1/mapzen?locations=${ll.latitude},${ll.longitude}"))
        val data   = url.readText()
        if (data.contains("\"elevation\":")) {
            return data.split("\"elevation\":")[1].split(".")[0].trim()
        } else
            return "error"
    }

    fun getElevationListFromGoogle(points: List<LatLng>, listener: ElevationListRequestListener){
        // Requests run one at a time on a worker thread, and the callback is also invoked on that
        // thread.
        thread(start = true) {
            val elevations: ArrayList<Int> = arrayListOf()
            try {
                for (ll in points) {
                    val url = URL(Endpoint.url("https://maps.googleapis.com/maps/api/elevation/json?locations=${ll.latitude},${ll.longitude}&sensor=true&key=YOUR_GOOGLE_API_KEY"))
                    val data = url.readText()
                    // A response without an elevation stops the loop, so the list only holds
                    // results for the leading points up to the first miss.
                    if (data.contains("\"elevation\" :")) {
                        val result = data.split("\"elevation\" :")[1].split(".")[0].trim()
                        elevations.add(result.toInt())
                    } else
                        break
                }
            }catch (_: Exception){ }
            // An exception also ends the loop, and the elevations gathered so far are still
            // delivered.
            listener?.elevationsReady(elevations)
        }
    }

    /**
     * Set by getElevation before its thread starts. The single-point getters read it, so calling
     * them first throws. A second call can overwrite it while the first is still running.
     */
    lateinit var ll: LatLng

    fun getElevation(ll: LatLng, listener: ElevationRequestListener) {
        this.ll = ll
        thread(start = true) {
            var el: Int = try {
                getElevationFromFree().toInt()
            } catch (ex: Exception) {
                0
            }
            // Zero counts as failure here, so a true sea-level reading also falls through to the
            // next service, and a final 0 cannot tell "all failed" from "zero".
            if (el == 0) {
                el = try {
                    getElevationFromAir().toInt()
                } catch (ex: Exception) {
                    0
                }
            }
            if (el == 0) {
                el = try {
                    getElevationFromGoogle().toInt()
                } catch (ex: Exception) {
                    0
                }
            }
            if (el == 0) {
                el = try {
                    getElevationFromOTD().toInt()
                } catch (ex: Exception) {
                    0
                }
            }
            // This runs on the background thread, so a listener that touches UI must switch
            // threads itself.
            listener.elevationReady(el)
        }
    }

    open interface ElevationRequestListener {
        fun elevationReady(elevation: Int)
    }

    open interface ElevationListRequestListener {
        fun elevationsReady(elevations: ArrayList<Int>)
    }
}
