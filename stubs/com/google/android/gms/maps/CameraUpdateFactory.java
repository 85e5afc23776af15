// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdateFactory): the
// map renderer runs inside a host app that isn't here. Only the updates the code builds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, from) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((map, from) -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    /**
     * The highest zoom at which the bounds fit the map view less padding on each side, centred
     * on the bounds in Web Mercator; bearing and tilt 0.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, from) -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) east += 1.0;
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double tile = 256.0 * map.density();
            double w = map.viewWidth() - 2.0 * padding, h = map.viewHeight() - 2.0 * padding;
            if (w <= 0 || h <= 0) throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): View size is too small after padding is applied.");
            double zx = east > west ? Math.log(w / ((east - west) * tile)) / Math.log(2) : Double.MAX_VALUE;
            double zy = south > north ? Math.log(h / ((south - north) * tile)) / Math.log(2) : Double.MAX_VALUE;
            LatLng center = Projection.fromWorld((west + east) / 2.0, (north + south) / 2.0);
            return new CameraPosition(center, (float) Math.min(zx, zy), 0f, 0f);
        });
    }
}
