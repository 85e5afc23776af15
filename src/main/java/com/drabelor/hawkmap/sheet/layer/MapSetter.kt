/*
 * Builds the list of map layers the layer sheet offers and applies a chosen one to a GoogleMap.
 * The init block reads tile URL templates for the pro third-party layers from RC.mapUrls into
 * private fields. The mapList getter places those fields into MapLayer entries after five built-in
 * Google map types, then adds custom servers from Pref.urlList. setMap switches the map's type and
 * style, swaps the tile overlay held in the companion, and shows or hides the attribution text.
 * addTileServer appends a custom server entry, and getCachePath maps a tile URL to a folder under
 * App.baseFolder.
 */
package com.drabelor.hawkmap.sheet.layer

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.model.MapLayer
import com.drabelor.hawkmap.service.RC
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.lib.tileprovider.Tiler
import org.json.JSONException

class MapSetter {
    companion object {
        /**
         * Shared by every MapSetter instance, so setMap on any instance removes the overlay added
         * by the previous setMap call, whichever instance made it.
         */
        var overlay: TileOverlay? = null

        fun getCachePath(url: String): String {

            val path = when {
                url.contains("mapbox") && url.contains("streets") -> "mapbox_streets/"
                url.contains("mapbox") && url.contains("outdoors") -> "mapbox_outdoors/"
                url.contains("mapbox") && url.contains("satellite") -> "mapbox_satellite/"

                url.contains("thunderforest") && url.contains("cycle") -> "thunderforest_cycle/"
                url.contains("thunderforest") && url.contains("landscape") -> "thunderforest_landscape/"
                url.contains("thunderforest") && url.contains("atlas") -> "thunderforest_atlas/"
                url.contains("thunderforest") && url.contains("neighbourhood") -> "thunderforest_neighbourhood/"
                else -> url.replace("/", "_") + "/"
            }
            // The result always ends with '/', for example App.baseFolder +
            // "/tiles/mapbox_outdoors/".
            return App.baseFolder + "/tiles/" + path

        }
    }

    /**
     * Tile URL templates used by mapList; each stays an empty string unless init reads its key.
     */
    private var tileSrcMapboxSatellite = ""
    private var tileSrcMapboxTopo = ""
    private var tileSrcThunderforest_Cycle = ""
    private var tileSrcThunderforest_Landscape = ""

    /**
     * Runs only for pro users, matching mapList, which adds the layers that use these fields only
     * under the same check.
     */
    init {
        if (App.isPro) {
            // Keys are read in order, so a JSONException on one key leaves that field and every
            // later one at its initial value, while earlier fields keep what was read; the error
            // is only printed.
            try {
                val json = RC.mapUrls

                tileSrcMapboxSatellite = json.getString("mbx_sat")
                // read but not offered as a layer
                json.getString("mbx_street")
                tileSrcMapboxTopo = json.getString("mbx_topo")

                tileSrcThunderforest_Cycle = json.getString("thunder_cycle")
                tileSrcThunderforest_Landscape = json.getString("thunder_landscape")
                // read but not offered as layers
                json.getString("thunder_atlas")
                json.getString("thunder_neighbourhood")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilt on every access, so changes to Pref.urlList appear the next time it is read. Each
     * layer's first argument is list.size at the moment it is added, which equals its index in the
     * returned list: the Google types get 0 to 4, the pro layers 5 to 10, and custom servers start
     * at 11.
     */
    val mapList: ArrayList<MapLayer> get() {
        val list = ArrayList<MapLayer>()

        App.res.getString(R.string.normal).let {
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    it,
                    "Google Maps",
                    GoogleMap.MAP_TYPE_NORMAL,
                    null,
                    null,
                    "[]"
                )
            )
        }

        App.res.getString(R.string.satellite).let {
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_sat,
                    it,
                    "Google Maps",
                    GoogleMap.MAP_TYPE_SATELLITE,
                    null,
                    null,
                    "[]"
                )
            )
        }

        App.res.getString(R.string.hybrid).let {
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_hyb,
                    it,
                    "Google Maps",
                    GoogleMap.MAP_TYPE_HYBRID,
                    null,
                    null,
                    "[]"
                )
            )
        }

        App.res.getString(R.string.terrain).let {
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_terr,
                    it,
                    "Google Maps",
                    GoogleMap.MAP_TYPE_TERRAIN,
                    null,
                    null,
                    "[]"
                )
            )
        }


        // Uses the same map type as the normal layer; only the last argument differs, taken from
        // R.string.mapStyleNight instead of "[]".
        App.res.getString(R.string.night).let {
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_night,
                    it,
                    "Google Maps",
                    GoogleMap.MAP_TYPE_NORMAL,
                    null,
                    null,
                    App.res.getString(R.string.mapStyleNight)
                )
            )
        }



        /////==========Pro Layers=======

        if (App.isPro) {
            // MAP_TYPE_NONE leaves no Google base map, so only the tile overlay shows. The HTML
            // attribution is what setMap renders in the license view.
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    "Mapnik",
                    "OpenStreetMap", GoogleMap.MAP_TYPE_NONE,
                    "https://a.tile.openstreetmap.org/{z}/{x}/{y}.png",
                    "&copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors",
                    "[]"
                )
            )


            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    App.res.getString(R.string.tophographic),
                    "OpenTopoMap", GoogleMap.MAP_TYPE_NONE,
                    "https://a.tile.opentopomap.org/{z}/{x}/{y}.png",
                    "&copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors, <a href=\"http://viewfinderpanoramas.org\">SRTM</a> | Map style: &copy; <a href=\"https://opentopomap.org\">OpenTopoMap</a> (<a href=\"https://creativecommons.org/licenses/by-sa/3.0/\">CC-BY-SA</a>)",
                    "[]"
                )
            )


            // The URL comes from the init block and is empty if reading its key failed there.
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    "Cycle",
                    "Thunderforest", GoogleMap.MAP_TYPE_NONE,
                    tileSrcThunderforest_Cycle,
                    "&copy; <a href=\"http://www.thunderforest.com/\">Thunderforest</a>, &copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors",
                    "[]"
                )
            )

            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    "Landscape",
                    "Thunderforest", GoogleMap.MAP_TYPE_NONE,
                    tileSrcThunderforest_Landscape,
                    "&copy; <a href=\"http://www.thunderforest.com/\">Thunderforest</a>, &copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors",
                    "[]"
                )
            )




            // The only tile layer that keeps MAP_TYPE_NORMAL and a non-empty style argument
            // (R.string.mapLabels) together with its overlay.
            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    App.res.getString(R.string.satellite),
                    "Mapbox", GoogleMap.MAP_TYPE_NORMAL,
                    tileSrcMapboxSatellite,
                    "&copy; <a href=\"https://www.mapbox.com/about/maps\">Mapbox</a> &copy; <a href=\"https://www.openstreetmap.org/about\">OpenStreetMap</a> contributors",
                    App.res.getString(R.string.mapLabels)
                )
            )

            list.add(
                MapLayer(
                    list.size,
                    R.mipmap.mapstyle_normal,
                    App.res.getString(R.string.tophographic),
                    "Mapbox", GoogleMap.MAP_TYPE_NONE,
                    tileSrcMapboxTopo,
                    "&copy; <a href=\"https://www.mapbox.com/about/maps\">Mapbox</a> &copy; <a href=\"https://www.openstreetmap.org/about\">OpenStreetMap</a> contributors",
                    "[]"
                )
            )

            // custom layers are stored as "url::name"
            for (entry in Pref.urlList) {
                // An entry must split into exactly two parts. One without "::", or with a second
                // "::" in the URL or the name, is skipped. For "u::Trails" the name is Trails and
                // the URL is u. Custom layers have no attribution, so setMap hides the license
                // view for them.
                if (entry.split("::").size == 2) {

                    list.add(
                        MapLayer(
                            list.size,
                            R.mipmap.mapstyle_normal,
                            entry.split("::")[1],
                            "...", GoogleMap.MAP_TYPE_NONE,
                            entry.split("::")[0],
                            null,
                            "[]"
                        )
                    )
                }

            }

        }

        return list
    }

    /**
     * The previous overlay is removed first, so its tiles never remain over the new layer. Zoom
     * limits are then cleared, and the style and type are set before a new overlay is built from
     * the layer's URL. A layer without a URL leaves the map with no overlay.
     */
    fun setMap(mapLayer: MapLayer, map: GoogleMap, tvMapLicense: TextView?) {

        overlay?.remove()

        map.resetMinMaxZoomPreference()

        // MapStyleOptions takes a JSON style string; the "[]" used by most layers is an empty
        // array and applies no styling.
        map.setMapStyle(MapStyleOptions(mapLayer.mapStyle))
        map.mapType = mapLayer.mapType

        val url = mapLayer.url
        // The new overlay is kept in the companion so that the next setMap call can remove it.
        if (url != null) overlay =
            Tiler().updateOverlay(url, true, 0f, mapLayer.mapType)


        // Layers without attribution, the Google types and custom servers, hide the license view;
        // a null view skips both branches.
        if (mapLayer.link!=null){
            tvMapLicense?.apply {
                // The flagged Html.fromHtml form exists from API 24, so older versions use the
                // single-argument call; LinkMovementMethod makes the attribution's anchors
                // tappable.
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(mapLayer.link, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(mapLayer.link)
                }
                movementMethod = LinkMovementMethod.getInstance()
                visibility = View.VISIBLE
            }

        }else tvMapLicense?.visibility = View.GONE


    }

    /**
     * Stored as "url::name", both parts trimmed and every '$' removed from the URL; a blank name
     * or URL saves nothing. Duplicate entries are not checked.
     */
    fun addTileServer(name: String, url: String, ctx: Context) {
        if (name.isBlank() || url.isBlank()) return
        // The entry goes at the end of the list, so mapList shows the new server as the last
        // layer.
        Pref.putUrlList(Pref.urlList.apply { add(url.trim().replace("$", "") + "::" + name.trim()) })
    }
}
