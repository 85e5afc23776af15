// Stand-in for Google Play services maps (com.google.android.gms.maps.model.TileProvider): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** Supplies the tile images of a tile overlay; called off the main thread by the map. */
public interface TileProvider {
    /** Returned when a tile has no image (the map draws nothing there). */
    Tile NO_TILE = new Tile(-1, -1, null);

    /** The tile at x, y (from the north-west) and zoom, NO_TILE, or null to try again later. */
    Tile getTile(int x, int y, int zoom);
}
