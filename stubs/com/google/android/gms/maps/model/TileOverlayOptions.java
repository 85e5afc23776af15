// Stand-in for Google Play services maps (com.google.android.gms.maps.model.TileOverlayOptions): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private float zIndex;
    private boolean visible = true;

    public TileOverlayOptions() {}

    public TileOverlayOptions tileProvider(TileProvider tileProvider) { this.tileProvider = tileProvider; return this; }
    public TileOverlayOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public TileOverlayOptions visible(boolean visible) { this.visible = visible; return this; }

    public TileProvider getTileProvider() { return tileProvider; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
}
