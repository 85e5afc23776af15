// Stand-in for Google Play services location (com.google.android.gms.location.LocationServices): the fused
// location service runs inside a host app that isn't here; this one relays the platform
// LocationManager. Same public API as the real class where called.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
