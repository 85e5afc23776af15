// Stand-in for Google Play services maps (com.google.android.gms.maps.model.GroundOverlay): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** An image laid over map bounds (KML GroundOverlay); the map here draws none, so remove() has nothing to take off. */
public final class GroundOverlay {
    private final LatLngBounds bounds;
    private boolean visible;

    /** Made by GoogleMap.addGroundOverlay. */
    public GroundOverlay(GroundOverlayOptions o) {
        if (o.getImage() == null || o.getBounds() == null) throw new IllegalArgumentException("image and position must be set");
        bounds = o.getBounds();
        visible = o.isVisible();
    }

    public void remove() {}

    public LatLngBounds getBounds() { return bounds; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
