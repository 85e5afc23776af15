package app.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import d.k.b.c.c.n.l.a0_2;
import d.k.b.c.c.n.l.c0;
import d.k.b.c.c.n.l.d0;
import d.k.b.c.c.n.l.f0;
import d.k.b.c.c.n.l.o0;
import d.k.b.c.c.n.l.z_2;
import d.k.b.c.f.e.q_2;
import v.s.c.i;

import java.util.Objects;

/**
 * Builds one location request in the constructor; startLocationUpdates registers a callback that
 * passes each received location to the given listener.
 */
public final class LocationTracker {
    public d.k.b.c.g.a fusedClient;
    public d.k.b.c.g.b callback;
    public Context context;
    public LocationRequest locationRequest;
    public LocationListener locationManager;

    /**
     * Registers the callback for location updates on the current thread's looper,
     * provided the fine location permission has been granted.
     */
    public final void startLocationUpdates() {
        Context ctx = this.context;
        i.e(ctx, "context");
        // When this check fails nothing is registered and no error is raised; it is the same test
        // as PermissionsKt.hasLocationPermission.
        if ((q.i.c.a.a(ctx, "android.permission.ACCESS_FINE_LOCATION") == 0 ? 1 : 0) != 0) {
            d.k.b.c.g.a client = this.fusedClient;
            i.c(client);
            LocationRequest request = this.locationRequest;
            d.k.b.c.g.b listener = this.callback;
            q_2 requestWrapper = new q_2(request, q_2.q, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
            // The looper captured next goes into the listener holder, so this must be called from
            // a thread that has a looper.
            d.k.b.c.c.l.r(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            Looper looper = Looper.myLooper();
            String listenerType = d.k.b.c.g.b.class.getSimpleName();
            d.k.b.c.c.l.o(listener, "Listener must not be null");
            d.k.b.c.c.l.o(looper, "Looper must not be null");
            d.k.b.c.c.l.o(listenerType, "Listener type must not be null");
            d.k.b.c.c.n.l.h holder = new d.k.b.c.c.n.l.h<>(looper, listener, listenerType);
            d.k.b.c.g.e unregister = new d.k.b.c.g.e(client, holder);
            d.k.b.c.g.d_2 register = new d.k.b.c.g.d_2(client, unregister, listener, null, requestWrapper, holder);
            d.k.b.c.c.n.l.l builder = new d.k.b.c.c.n.l.l<>(null);
            builder.a = register;
            builder.b = unregister;
            builder.c = holder;
            builder.d = 2436;
            d.k.b.c.c.l.e(true, "Must set register function");
            d.k.b.c.c.l.e(builder.b != null, "Must set unregister function");
            d.k.b.c.c.l.e(builder.c != null, "Must set holder");
            d.k.b.c.c.n.l.h.a key = builder.c.c;
            d.k.b.c.c.l.o(key, "Key must not be null");
            d.k.b.c.c.n.l.h registeredHolder;
            d.k.b.c.c.n.l.k registration = new d0(builder, registeredHolder = builder.c, null, true, builder.d);
            d.k.b.c.c.n.l.o_2 unregistration = new f0(builder, key);
            Runnable runnable = c0.f;
            d.k.b.c.c.l.o(registeredHolder.c, "Listener has already been released.");
            d.k.b.c.c.l.o(unregistration.a, "Listener has already been released.");
            d.k.b.c.c.n.l.e manager = client.h;
            Objects.requireNonNull(manager);
            d.k.b.c.l.j<Void> taskSource = new d.k.b.c.l.j<>();
            manager.b(taskSource, registration.d, client);
            o0 task = new o0(new a0_2(registration, unregistration, runnable), taskSource);
            Handler handler = manager.r;
            // Registration is posted to the manager's handler, so it completes after this method
            // has returned.
            handler.sendMessage(handler.obtainMessage(8, new z_2(task, manager.n_2.get(), client)));
        }
    }

    public LocationTracker(Context ctx, LocationListener locationManager) {
        i.e(ctx, "ctx");
        i.e(locationManager, "locationManager");
        this.context = ctx;
        this.locationManager = locationManager;
        if (this.fusedClient == null) {
            this.fusedClient = new d.k.b.c.g.a(ctx);
        }
        LocationRequest request = new LocationRequest();
        this.locationRequest = request;
        i.c(request);
        // Sets 1000; while flag i is unset, h is derived as a sixth of it: 1000 / 6.0 = 166.67,
        // truncated to 166.
        LocationRequest.U(1000L);
        request.g = 1000L;
        if (!request.i) {
            request.h = (long) (1000L / 6.0d);
        }
        LocationRequest fastestRequest = this.locationRequest;
        i.c(fastestRequest);
        // Overrides the derived 166 with 500 and sets i, so the derivation above no longer applies
        // to this request.
        LocationRequest.U(500L);
        fastestRequest.i = true;
        fastestRequest.h = 500L;
        LocationRequest priorityRequest = this.locationRequest;
        i.c(priorityRequest);
        priorityRequest.f = 100;
        // Only one callback is created per tracker, and it holds a reference back to this tracker.
        if (this.callback == null) {
            this.callback = new LocationUpdateCallback(this);
        }
    }
}
