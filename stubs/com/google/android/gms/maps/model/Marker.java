// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** A marker on a GoogleMap; keeps what the code sets, remove() takes it off the map. */
public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title, snippet;
    private BitmapDescriptor icon;
    private float anchorU, anchorV, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex;
    private boolean draggable, visible;
    private Object tag;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, MarkerOptions o) {
        if (o.getPosition() == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.map = map;
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icon = o.getIcon();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        infoWindowAnchorU = o.getInfoWindowAnchorU();
        infoWindowAnchorV = o.getInfoWindowAnchorV();
        alpha = o.getAlpha();
        zIndex = o.getZIndex();
        draggable = o.isDraggable();
        visible = o.isVisible();
    }

    public void remove() {
        if (isInfoWindowShown()) map.openInfoWindow(null);
        map.getMarkers().remove(this);
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
    }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    /** Stand-in hook (no getter on the real class): the icon last set. */
    public BitmapDescriptor getIcon() { return icon; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public void setInfoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isDraggable() { return draggable; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }

    /** Opens this marker's info window (closing any other) if the marker is on the map and visible. */
    public void showInfoWindow() {
        if (visible && map.getMarkers().contains(this)) map.openInfoWindow(this);
    }
    public void hideInfoWindow() { if (isInfoWindowShown()) map.openInfoWindow(null); }
    public boolean isInfoWindowShown() { return map.getInfoWindowMarker() == this; }
}
