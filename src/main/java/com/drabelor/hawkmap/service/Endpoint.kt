package com.drabelor.hawkmap.service

import java.net.URL

/**
 * Where the web services the app calls (elevation, place search, tile servers) are reached. The
 * setting hawkmap.serviceHost (a system property such as http://127.0.0.1:8080) sends each request
 * there, with the real host as the first path segment; unset, or for an address that is not http(s)
 * such as a file:// tile template, requests go to the real address.
 */
object Endpoint {
    fun url(real: String): String {
        val host = System.getProperty("hawkmap.serviceHost") ?: return real
        val u = URL(real)
        if (u.protocol != "http" && u.protocol != "https") return real
        return host.trimEnd('/') + "/" + u.host + u.file
    }
}
