package app.animation;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import d.k.b.c.g.b;

public final class LocationUpdateCallback extends b {
    public final LocationTracker tracker;

    @Override // d.k.b.c.g.b
    public void a(LocationResult result) {
        // A null result is ignored. Each non-null location in the batch reaches the tracker's
        // listener in order.
        if (result != null) {
            for (Location location : result.f) {
                if (location != null) {
                    this.tracker.locationManager.onLocationReceived(location);
                }
            }
        }
    }

    public LocationUpdateCallback(LocationTracker locationTracker) {
        this.tracker = locationTracker;
    }
}
