// Stand-in for Google Play services location (com.google.android.gms.location.LocationRequest): the fused
// location service runs inside a host app that isn't here; this one relays the platform
// LocationManager. Same public API as the real class where called.
package com.google.android.gms.location;

/** How often and how precisely the app wants fixes. */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L, fastestInterval = 600000L;
    private boolean explicitFastest;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {}

    public static LocationRequest create() { return new LocationRequest(); }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("interval must be non-negative");
        interval = millis;
        if (!explicitFastest) fastestInterval = (long) (millis / 6.0);
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("fastest interval must be non-negative");
        explicitFastest = true;
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public long getInterval() { return interval; }
    public long getFastestInterval() { return fastestInterval; }
}
