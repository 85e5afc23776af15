// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Polyline): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.ArrayList;
import java.util.List;

/** A polyline on a GoogleMap; keeps what the code sets, remove() takes it off the map. */
public final class Polyline {
    private final GoogleMap map;
    private List<LatLng> points;
    private float width, zIndex;
    private int color, jointType;
    private boolean visible, geodesic, clickable;
    private List<PatternItem> pattern;
    private Object tag;

    /** Made by GoogleMap.addPolyline. */
    public Polyline(GoogleMap map, PolylineOptions o) {
        this.map = map;
        points = new ArrayList<>(o.getPoints());
        width = o.getWidth();
        zIndex = o.getZIndex();
        color = o.getColor();
        jointType = o.getJointType();
        visible = o.isVisible();
        geodesic = o.isGeodesic();
        clickable = o.isClickable();
        pattern = o.getPattern();
    }

    public void remove() { map.getPolylines().remove(this); }

    /** A copy: change it, then set it back with setPoints. */
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public int getJointType() { return jointType; }
    public void setJointType(int jointType) { this.jointType = jointType; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isGeodesic() { return geodesic; }
    public void setGeodesic(boolean geodesic) { this.geodesic = geodesic; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public List<PatternItem> getPattern() { return pattern; }
    public void setPattern(List<PatternItem> pattern) { this.pattern = pattern; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
