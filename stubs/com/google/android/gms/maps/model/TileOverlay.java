// Stand-in for Google Play services maps (com.google.android.gms.maps.model.TileOverlay): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A tile overlay on a GoogleMap. The renderer here draws nothing; getTile(x, y, zoom) is the
 * request the map would make for a tile it shows (answers are cached).
 */
public final class TileOverlay {
    private final GoogleMap map;
    private final TileProvider provider;
    private final Map<String, Tile> cache = new HashMap<>();
    private float zIndex;
    private boolean visible;

    /** Made by GoogleMap.addTileOverlay. */
    public TileOverlay(GoogleMap map, TileOverlayOptions o) {
        if (o.getTileProvider() == null) throw new IllegalArgumentException("tileProvider must be set");
        this.map = map;
        provider = o.getTileProvider();
        zIndex = o.getZIndex();
        visible = o.isVisible();
    }

    public void remove() { map.getTileOverlays().remove(this); }

    /** Stand-in hook (the map's own tile request): the provider's tile, cached unless null. */
    public Tile getTile(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        synchronized (cache) { if (cache.containsKey(key)) return cache.get(key); }
        Tile t = provider.getTile(x, y, zoom);
        if (t != null) synchronized (cache) { cache.put(key, t); }
        return t;
    }

    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
