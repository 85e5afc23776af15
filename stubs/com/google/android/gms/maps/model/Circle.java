// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Circle): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** A circle on a GoogleMap; keeps what the code sets, remove() takes it off the map. */
public final class Circle {
    private final GoogleMap map;
    private LatLng center;
    private double radius;
    private float strokeWidth, zIndex;
    private int strokeColor, fillColor;
    private boolean visible, clickable;
    private Object tag;

    /** Made by GoogleMap.addCircle. */
    public Circle(GoogleMap map, CircleOptions o) {
        if (o.getCenter() == null) throw new IllegalArgumentException("center must not be null.");
        this.map = map;
        center = o.getCenter();
        radius = o.getRadius();
        strokeWidth = o.getStrokeWidth();
        zIndex = o.getZIndex();
        strokeColor = o.getStrokeColor();
        fillColor = o.getFillColor();
        visible = o.isVisible();
        clickable = o.isClickable();
    }

    public void remove() { map.getCircles().remove(this); }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) {
        if (center == null) throw new NullPointerException("center must not be null.");
        this.center = center;
    }
    public double getRadius() { return radius; }
    public void setRadius(double radius) {
        if (radius < 0) throw new IllegalArgumentException("radius is negative");
        this.radius = radius;
    }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float width) { strokeWidth = width; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { strokeColor = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
