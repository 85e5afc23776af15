/*
 * Immutable description of one selectable map layer; url and link may be null, and mapStyle
 * defaults to "[]".
 */
package com.drabelor.hawkmap.model

data class MapLayer(val id: Int,
                    val imgResource: Int,
                    val name: String,
                    val provider: String,
                    val mapType: Int,
                    val url: String?,
                    val link: String?,
                    val mapStyle: String = "[]")
