// Stand-in for Google Play services maps (com.google.android.gms.maps.model.GroundOverlayOptions): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** Only what android-maps-utils' KML renderer calls (KML GroundOverlay elements). */
public final class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float bearing, zIndex;
    private boolean visible = true;

    public GroundOverlayOptions() {}

    public GroundOverlayOptions image(BitmapDescriptor image) { this.image = image; return this; }
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
    public GroundOverlayOptions bearing(float bearing) { this.bearing = bearing; return this; }
    public GroundOverlayOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public GroundOverlayOptions visible(boolean visible) { this.visible = visible; return this; }

    public BitmapDescriptor getImage() { return image; }
    public LatLngBounds getBounds() { return bounds; }
    public float getBearing() { return bearing; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
}
