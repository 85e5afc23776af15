// Stand-in for Google Play services location (com.google.android.gms.location.FusedLocationProviderClient): the fused
// location service runs inside a host app that isn't here; this one relays the platform
// LocationManager. Same public API as the real class where called.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Relays the platform LocationManager: each request listens to its enabled providers (GPS and
 * network; not "passive"), at the request's fastest interval, and hands every fix to the callback
 * on the given looper. Like the real client, it needs a location permission (SecurityException).
 */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, List<LocationListener>> listeners = new IdentityHashMap<>();
    private final LocationManager manager;

    public FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
        removeLocationUpdates(callback);
        List<LocationListener> mine = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            LocationListener l = (Location location) -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, l, looper);
            mine.add(l);
        }
        synchronized (listeners) { listeners.put(callback, mine); }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> mine;
        synchronized (listeners) { mine = listeners.remove(callback); }
        if (mine != null) for (LocationListener l : mine) manager.removeUpdates(l);
        return Tasks.forResult(null);
    }
}
