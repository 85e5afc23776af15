/*
 * Base for map fragments that own a location tracker, a compass controller and a job. T builds
 * both helpers. j0 then starts location updates, registers the compass listener for accelerometer
 * and magnetometer readings and subscribes this fragment to the shared settings. f0 takes back
 * each of those registrations. The coroutine context from f is built on the same job that Z passes
 * to Y. T must run before j0 or f0, since both read the fields it assigns without a fallback.
 */
package app.map;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.compass.sensor.CompassController;
import app.core.compass.sensor.CompassListener;
import app.animation.LocationListener;
import app.animation.LocationTracker;
import app.coordinates.format.SettingsFragment;
import app.core.map.util.CoroutineHelper;

import o.a.d0;
import o.a.p0;
import o.a.z_2;

public abstract class BaseMapFragment extends Fragment implements d0, LocationListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * One job per fragment instance, shared by f() and Z.
     */
    public final o.a.q_2 job = CoroutineHelper.newJob(null, 1, null);
    /**
     * Null until T runs; getCompass, j0 and f0 treat a null value as an error rather than skipping
     * it.
     */
    public CompassController compass;
    public LocationTracker locationTracker;

    // Coroutines of this fragment run on the main dispatcher and are bound to its job.
    @Override // o.a.d0
    public v.p.f f() {
        v.p.f context = this.job;
        z_2 dispatcher = p0.a;
        return context.plus(o.a.a.m.b);
    }

    public BaseMapFragment(Application application) {
        super();
    }

    /**
     * Returns the compass, or passes the field name to v.s.c.i.k and reaches throw null, so a
     * caller never gets null back.
     */
    public final CompassController getCompass() {
        CompassController compassController = this.compass;
        if (compassController != null) {
            return compassController;
        }
        v.s.c.i.k("compass");
        throw null;
    }

    @Override
    public void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
        Context requireContext = u0();
        // This fragment is passed in as the tracker's listener, which it can be because it
        // implements LocationListener.
        this.locationTracker = new LocationTracker(requireContext, this);
        this.compass = new CompassController(t0());
    }

    @Override
    public void f0() {
        this.G = true;
        // The tracker and its fused client are used with no null branch, so f0 depends on T having
        // run first.
        LocationTracker locationTracker = this.locationTracker;
        v.s.c.i.c(locationTracker);
        d.k.b.c.g.a fusedClient = locationTracker.fusedClient;
        v.s.c.i.c(fusedClient);
        fusedClient.b(locationTracker.callback);
        CompassController compassController = this.compass;
        if (compassController != null) {
            CompassListener compassListener = compassController.listener;
            // unregisterListener with only the listener removes it from every sensor, which covers
            // both registrations made in j0.
            compassListener.sensorManager.unregisterListener(compassListener);
            SettingsFragment settingsFragment = SettingsFragment.noInstance;
            SharedPreferences sharedPreferences = SettingsFragment.preferences;
            // SettingsFragment.preferences can be null; then there is no settings listener to
            // remove.
            if (sharedPreferences != null) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            }
        } else {
            v.s.c.i.k("compass");
            throw null;
        }
    }

    @Override
    public void j0() {
        this.G = true;
        LocationTracker locationTracker = this.locationTracker;
        v.s.c.i.c(locationTracker);
        locationTracker.startLocationUpdates();
        CompassController compassController = this.compass;
        if (compassController != null) {
            CompassListener compassListener = compassController.listener;
            // SENSOR_DELAY_GAME requests a faster rate than the normal delay; f0 removes both
            // registrations in one call.
            compassListener.sensorManager.registerListener(compassListener, compassListener.accelerometer, SensorManager.SENSOR_DELAY_GAME);
            compassListener.sensorManager.registerListener(compassListener, compassListener.magnetometer, SensorManager.SENSOR_DELAY_GAME);
            SettingsFragment settingsFragment = SettingsFragment.noInstance;
            SharedPreferences sharedPreferences = SettingsFragment.preferences;
            // Registered here and removed in f0, so preference changes reach this fragment only
            // between those two calls.
            if (sharedPreferences != null) {
                sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            }
        } else {
            v.s.c.i.k("compass");
            throw null;
        }
    }

    @Override
    public void Z() {
        this.G = true;
        this.job.Y(null);
    }
}
