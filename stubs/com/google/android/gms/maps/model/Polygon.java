// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Polygon): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.ArrayList;
import java.util.List;

/**
 * A polygon on a GoogleMap; keeps what the code sets, remove() takes it off the map. Like the real
 * map, it closes the outline: getPoints ends with a copy of the first point when the given last
 * point differs from it.
 */
public final class Polygon {
    private final GoogleMap map;
    private List<LatLng> points;
    private float strokeWidth, zIndex;
    private int strokeColor, fillColor, strokeJointType;
    private boolean visible, geodesic, clickable;
    private List<PatternItem> strokePattern;
    private Object tag;

    /** Made by GoogleMap.addPolygon. */
    public Polygon(GoogleMap map, PolygonOptions o) {
        this.map = map;
        points = closed(o.getPoints());
        strokeWidth = o.getStrokeWidth();
        zIndex = o.getZIndex();
        strokeColor = o.getStrokeColor();
        fillColor = o.getFillColor();
        strokeJointType = o.getStrokeJointType();
        visible = o.isVisible();
        geodesic = o.isGeodesic();
        clickable = o.isClickable();
        strokePattern = o.getStrokePattern();
    }

    public void remove() { map.getPolygons().remove(this); }

    /** A copy: change it, then set it back with setPoints. */
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = closed(points); }

    private static List<LatLng> closed(List<LatLng> points) {
        List<LatLng> ring = new ArrayList<>(points);
        if (ring.size() > 1 && !ring.get(0).equals(ring.get(ring.size() - 1))) ring.add(ring.get(0));
        return ring;
    }
    public float getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(float width) { strokeWidth = width; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { strokeColor = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public int getStrokeJointType() { return strokeJointType; }
    public void setStrokeJointType(int jointType) { strokeJointType = jointType; }
    public List<PatternItem> getStrokePattern() { return strokePattern; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isGeodesic() { return geodesic; }
    public void setGeodesic(boolean geodesic) { this.geodesic = geodesic; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
