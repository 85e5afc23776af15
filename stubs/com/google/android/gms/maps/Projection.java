// Stand-in for Google Play services maps (com.google.android.gms.maps.Projection): the map
// renderer runs inside a host app that isn't here. Web Mercator at the camera's target, zoom and
// bearing over the map view's size (tilt is not drawn; 256 dp tiles as on the real map).
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Converts between ground positions and the map view's pixels for one camera. */
public final class Projection {
    private static final double MAX_LAT = 85.05112877980659;
    private final int width, height;
    private final double scale, cx, cy, sin, cos, tx, ty;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.width = width;
        this.height = height;
        scale = 256.0 * density * Math.pow(2, camera.zoom);
        cx = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        cy = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        double b = Math.toRadians(camera.bearing);
        sin = Math.sin(b);
        cos = Math.cos(b);
        tx = worldX(camera.target.longitude);
        ty = worldY(camera.target.latitude);
    }

    /** Longitude as a fraction of the world's width from 180° W. */
    static double worldX(double lng) { return lng / 360.0 + 0.5; }

    /** Latitude as a fraction of the world's height from the north edge. */
    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, (x - 0.5) * 360.0);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - tx;
        dx -= Math.floor(dx + 0.5);  // the nearer copy of the world
        dx *= scale;
        double dy = (worldY(location.latitude) - ty) * scale;
        return new Point((int) Math.round(cx + dx * cos + dy * sin), (int) Math.round(cy - dx * sin + dy * cos));
    }

    public LatLng fromScreenLocation(Point point) {
        double sx = point.x - cx, sy = point.y - cy;
        double dx = (sx * cos - sy * sin) / scale, dy = (sx * sin + sy * cos) / scale;
        return fromWorld(tx + dx, ty + dy);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight)
                .include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
