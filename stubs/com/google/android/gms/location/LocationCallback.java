// Stand-in for Google Play services location (com.google.android.gms.location.LocationCallback): the fused
// location service runs inside a host app that isn't here; this one relays the platform
// LocationManager. Same public API as the real class where called.
package com.google.android.gms.location;

/** Receives the fixes of FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public LocationCallback() {}

    public void onLocationResult(LocationResult result) {}
}
