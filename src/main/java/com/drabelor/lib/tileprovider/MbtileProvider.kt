package com.drabelor.lib.tileprovider

import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

/**
 * Tiles of an MBTiles file (SQLite: tiles and metadata tables). Rows count from the south (TMS),
 * so the map's y is flipped; bounds come from the "bounds" metadata (left,bottom,right,top).
 */
class MbtileProvider(path: String) : TileProvider {
    private val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)

    val bounds: LatLngBounds = db.rawQuery("SELECT value FROM metadata WHERE name = ?", arrayOf("bounds")).use {
        it.moveToFirst()
        val (west, south, east, north) = it.getString(0).split(",").map { v -> v.trim().toDouble() }
        LatLngBounds(LatLng(south, west), LatLng(north, east))
    }

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val row = (1 shl zoom) - 1 - y
        db.rawQuery(
            "SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
            arrayOf("$zoom", "$x", "$row")
        ).use {
            return if (it.moveToFirst()) Tile(256, 256, it.getBlob(0)) else TileProvider.NO_TILE
        }
    }
}
