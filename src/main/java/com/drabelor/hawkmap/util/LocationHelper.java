package com.drabelor.hawkmap.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Builds one location request in the constructor; startLocationUpdates registers a callback that
 * passes each received location to the given listener.
 */
public final class LocationHelper {
    private final Context context;
    private final LocationChangeListener listener;
    private final FusedLocationProviderClient fusedClient;
    // Every 1000 ms, at most every 500 ms, high accuracy (priority 100).
    private final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(1000L).setFastestInterval(500L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // A null result is ignored. Each non-null location in the batch reaches the listener
            // in order.
            if (result != null) {
                for (Location location : result.getLocations()) {
                    if (location != null) listener.onLocationChanged(location);
                }
            }
        }
    };

    public LocationHelper(Context ctx, LocationChangeListener listener) {
        this.context = ctx;
        this.listener = listener;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(ctx);
    }

    /**
     * Registers the callback for location updates on the current thread's looper, provided the
     * fine location permission has been granted; otherwise nothing is registered.
     */
    public void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedClient.requestLocationUpdates(locationRequest, callback, Looper.myLooper());
        }
    }

    public void stopLocationUpdates() {
        fusedClient.removeLocationUpdates(callback);
    }
}
