/*
 * Follow-up for the 500 ms bounds animation started in MapCamera.animateToBounds. Its a() builds a
 * CameraPosition at the bounds' V() point, keeping the map's current zoom, setting tilt to 0 and
 * applying the bearing captured before the animation, then hands it through U4 on the map's a
 * field. b() does nothing.
 */
package app.animation;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.map.MapFragment;
import d.k.b.c.h.i.q_2;
import v.s.c.i;

public final class BoundsCameraCallback implements d.k.b.c.h.b.a {
    public final LatLngBounds bounds;
    public final float bearing;

    @Override // d.k.b.c.h.b.a
    public void a() {
        d.k.b.c.h.b map = MapFragment.googleMap;
        i.c(map);
        LatLng center = this.bounds.V();
        d.k.b.c.h.b currentMap = MapFragment.googleMap;
        i.c(currentMap);
        float zoom = currentMap.g().g;
        d.k.b.c.h.a update = d.k.b.c.c.l.W(new CameraPosition(center, zoom, 0.0f, this.bearing));
        try {
            // A RemoteException is rethrown wrapped in q_2.
            map.a.U4(update.a);
        } catch (RemoteException e) {
            throw new q_2(e);
        }
    }

    @Override // d.k.b.c.h.b.a
    public void b() {
    }

    public BoundsCameraCallback(LatLngBounds latLngBounds, float bearing) {
        this.bounds = latLngBounds;
        this.bearing = bearing;
    }
}
