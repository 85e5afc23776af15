/*
 * Adds tile overlays to the shared map held in MapFragment.googleMap. openMbtile loads a local
 * MBTiles file and moves the camera to the file's bounds. updateOverlay builds a URL-based overlay
 * with a chosen provider, z-index and base map type, and returns it.
 */
package com.drabelor.lib.tileprovider

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.util.MapHelper
import java.io.File

class Tiler {

    fun openMbtile(file: File?) {
        if (file == null) return
        try {
            // Only the file name is kept, so the tiles are always read from the mbtiles folder
            // under App.baseFolder, wherever the given file lives.
            val tileProvider = MbtileProvider("${App.baseFolder}/mbtiles/${file.name}")
            val overlay = MapFragment.googleMap?.addTileOverlay(
                TileOverlayOptions().tileProvider(tileProvider)
            )
            overlay?.isVisible = false
            overlay?.isVisible = true // toggle visibility to force a redraw
            // This runs even when the map is null and no overlay was added; any exception here or
            // above only shows the toast.
            MapHelper.goBound(tileProvider.bounds)
        } catch (e: Exception) {
            App.toast("Format Error !")
        }
    }

    fun updateOverlay(url: String, isCacheEnabled: Boolean = false, zIndex: Float = -1f, baseMapType: Int = GoogleMap.MAP_TYPE_NONE): TileOverlay? {
        try {
            val googleMap = MapFragment.googleMap ?: return null
            // The base map type is set before the overlay is added, and the default MAP_TYPE_NONE
            // leaves only overlay tiles visible.
            googleMap.mapType = baseMapType
            val tileProvider: TileProvider = if (isCacheEnabled) TileProviderZ(url) else UrlTileProviderZ(url)
            return googleMap.addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(tileProvider)
                    .zIndex(zIndex)
            )
        } catch (ignore: Exception) {
            // A failure returns null, the same result as when there is no map.
            return null
        }
    }
}
