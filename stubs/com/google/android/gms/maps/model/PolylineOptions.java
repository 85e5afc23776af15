// Stand-in for Google Play services maps (com.google.android.gms.maps.model.PolylineOptions): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects a polyline's points and style through chained setters that return this, for Polyline's
 * constructor, which copies the point list; defaults match the public class: 10-pixel black line,
 * visible, not geodesic or clickable.
 */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f, zIndex;
    private int color = 0xff000000, jointType = JointType.DEFAULT;
    private boolean visible = true, geodesic, clickable;
    private List<PatternItem> pattern;

    public PolylineOptions() {}

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions add(LatLng... points) { this.points.addAll(Arrays.asList(points)); return this; }
    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions geodesic(boolean geodesic) { this.geodesic = geodesic; return this; }
    public PolylineOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public PolylineOptions jointType(int jointType) { this.jointType = jointType; return this; }
    public PolylineOptions pattern(List<? extends PatternItem> pattern) { this.pattern = pattern == null ? null : new java.util.ArrayList<>(pattern); return this; }

    /** The options' own list: adding to it adds a point. */
    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isGeodesic() { return geodesic; }
    public boolean isClickable() { return clickable; }
    public int getJointType() { return jointType; }
    public List<PatternItem> getPattern() { return pattern; }
}
