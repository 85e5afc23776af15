package com.drabelor.lib.tileprovider

import com.drabelor.hawkmap.service.Endpoint
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/** Tiles fetched straight from a {z}/{x}/{y} URL template, without a cache. */
class UrlTileProviderZ(private val urlTemplate: String) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL = URL(
        Endpoint.url(urlTemplate.replace("{z}", "$zoom").replace("{x}", "$x").replace("{y}", "$y"))
    )
}
