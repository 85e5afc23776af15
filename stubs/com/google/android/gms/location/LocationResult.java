// Stand-in for Google Play services location (com.google.android.gms.location.LocationResult): the fused
// location service runs inside a host app that isn't here; this one relays the platform
// LocationManager. Same public API as the real class where called.
package com.google.android.gms.location;

import android.location.Location;
import java.util.Collections;
import java.util.List;

/** A batch of fixes, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) { this.locations = locations; }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.emptyList() : locations);
    }

    public List<Location> getLocations() { return locations; }

    public Location getLastLocation() { return locations.isEmpty() ? null : locations.get(locations.size() - 1); }
}
