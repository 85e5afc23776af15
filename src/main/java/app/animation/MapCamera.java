/*
 * Camera helpers for the map in MapFragment.googleMap, reached through the shared static helper.
 * Positions are built as CameraPosition objects and sent to the map either at once (moveCamera and
 * its animateTo wrapper) or as timed animations (bounds fit at 500 ms, current location at 300
 * ms). findCenter computes bounds over a list of points, starts the bounds animation and returns
 * the bounds' centre. findMidpoint reuses findCenter and then walks the path to its halfway point.
 * animateToBounds does nothing when googleMap is null; the other methods read googleMap without
 * checking it first.
 */
package app.animation;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import app.map.MapFragment;
import d.k.b.c.h.i.q_2;
import v.s.c.i;

import java.util.List;
import java.util.Objects;

public final class MapCamera {
    /**
     * Single shared instance. Its constructor ignores its argument, so null is passed.
     */
    public static final CameraHelper helper = new CameraHelper(null);

    public static final class CameraHelper {
        public CameraHelper(v.s.c.f marker) {
        }

        /** Animates the camera to fit the bounds, then re-centres it keeping the current bearing. */
        public final void animateToBounds(LatLngBounds latLngBounds) {
            i.e(latLngBounds, "bound");
            d.k.b.c.h.b map = MapFragment.googleMap;
            // With no map set, the call is dropped and no camera work starts.
            if (map != null) {
                i.c(map);
                // The bearing read here goes to BoundsCameraCallback, which builds its follow-up
                // position with it.
                float bearing = map.g().i;
                d.k.b.c.h.b currentMap = MapFragment.googleMap;
                i.c(currentMap);
                d.k.b.c.d.b update;
                try {
                    update = d.k.b.c.c.l.J2().p1(latLngBounds, 100);
                    Objects.requireNonNull(update, "null reference");
                } catch (RemoteException e) {
                    throw new q_2(e);
                }
                BoundsCameraCallback boundsCameraCallback = new BoundsCameraCallback(latLngBounds, bearing);
                try {
                    // m7 gets the update, 500 and the callback wrapped in o_2. A RemoteException
                    // from this call or from p1 is rethrown wrapped in q_2.
                    currentMap.a.m7(update, 500, new d.k.b.c.h.b.o_2(boundsCameraCallback));
                } catch (RemoteException e) {
                    throw new q_2(e);
                }
            }
        }

        /**
         * Moves in one step with tilt set to 0, so any existing tilt is dropped. Zoom and bearing
         * are used as given.
         */
        public final void moveCamera(LatLng latLng, float zoom, float bearing) {
            i.e(latLng, "latLng");
            d.k.b.c.h.b map = MapFragment.googleMap;
            i.c(map);
            map.e(d.k.b.c.c.l.W(new CameraPosition(latLng, zoom, 0.0f, bearing)));
        }

        /**
         * Fills defaults from the map's current camera. Mask bit 2 replaces zoom with g().g and
         * bit 4 replaces bearing with g().i, so mask 6 changes only the target. It ends in
         * moveCamera, which jumps without animating.
         */
        public static void animateTo$default(CameraHelper cameraHelper, LatLng latLng, float zoom, float bearing, int mask) {
            if ((mask & 2) != 0) {
                d.k.b.c.h.b map = MapFragment.googleMap;
                i.c(map);
                zoom = map.g().g;
            }
            if ((mask & 4) != 0) {
                d.k.b.c.h.b map = MapFragment.googleMap;
                i.c(map);
                bearing = map.g().i;
            }
            cameraHelper.moveCamera(latLng, zoom, bearing);
        }

        /**
         * Here bit 1 stands for zoom and bit 2 for bearing. With no lastLocation nothing moves,
         * and the map is read only to fill mask defaults.
         */
        public static void animateToCurrentLocation$default(CameraHelper cameraHelper, float zoom, float bearing, int mask) {
            if ((mask & 1) != 0) {
                d.k.b.c.h.b map = MapFragment.googleMap;
                i.c(map);
                zoom = map.g().g;
            }
            if ((mask & 2) != 0) {
                d.k.b.c.h.b map = MapFragment.googleMap;
                i.c(map);
                bearing = map.g().i;
            }
            Location location = MapFragment.lastLocation;
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                d.k.b.c.h.b map = MapFragment.googleMap;
                i.c(map);
                // Never zoom out below the current level
                if (zoom < map.g().g) {
                    // Example: asking for zoom 12 while the map is at 15 ends at 15; asking for 17
                    // keeps 17.
                    d.k.b.c.h.b current = MapFragment.googleMap;
                    i.c(current);
                    zoom = current.g().g;
                }
                d.k.b.c.h.b tiltMap = MapFragment.googleMap;
                i.c(tiltMap);
                // Tilt is kept from the current camera, unlike moveCamera and
                // BoundsCameraCallback, which set it to 0.
                float tilt = tiltMap.g().h;
                CameraPosition cameraPosition = new CameraPosition(latLng, zoom, tilt, bearing);
                d.k.b.c.h.b targetMap = MapFragment.googleMap;
                i.c(targetMap);
                // 300 is passed with the update, and the callback does nothing.
                targetMap.f(d.k.b.c.c.l.W(cameraPosition), 300, new EmptyCameraCallback());
            }
        }

        public final LatLng findCenter(List<LatLng> list) {
            i.e(list, "lll");
            // south and north start at the infinities so the first point sets both. west and east
            // start as NaN to mark that no longitude has been seen yet.
            double south = Double.POSITIVE_INFINITY;
            double north = Double.NEGATIVE_INFINITY;
            double west = Double.NaN;
            double east = Double.NaN;
            for (LatLng latLng : list) {
                south = Math.min(south, latLng.f);
                north = Math.max(north, latLng.f);
                double longitude = latLng.g;
                if (Double.isNaN(west)) {
                    west = longitude;
                    east = longitude;
                } else {
                    boolean contained;
                    // When west <= east the range is a normal span. Otherwise it wraps across
                    // ±180, so a longitude lies inside if it is east of west or west of east.
                    if (west <= east) {
                        contained = west <= longitude && longitude <= east;
                    } else {
                        contained = west <= longitude || longitude <= east;
                    }
                    if (!contained) {
                        // Extend the longitude range on the side that needs the smaller step
                        if (((west - longitude) + 360.0d) % 360.0d < ((longitude - east) + 360.0d) % 360.0d) {
                            west = longitude;
                        } else {
                            east = longitude;
                        }
                    }
                }
            }
            // An empty list leaves west as NaN, so l.r receives false with the message "no
            // included points".
            d.k.b.c.c.l.r(!Double.isNaN(west), "no included points");
            LatLngBounds latLngBounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
            i.d(latLngBounds, "bound");
            // The camera starts animating to these bounds before the centre is returned.
            animateToBounds(latLngBounds);
            LatLng center = latLngBounds.V();
            i.d(center, "bound.center");
            return center;
        }

        /** Returns the point halfway along the path; short paths fall back to the bounds centre. */
        public final LatLng findMidpoint(List<LatLng> list) {
            i.e(list, "lll");
            // Two points give the bounds centre, not the distance midpoint.
            if (list.size() < 3) {
                return findCenter(list);
            }
            // Called only for its camera animation. The returned centre is discarded.
            findCenter(list);
            double length = SphericalUtil.e(list);
            double travelled = 0.0d;
            int index = 0;
            for (LatLng point : list) {
                int next = index + 1;
                if (index < 0) {
                    v.n.c.h();
                    throw null;
                } else if (index > 0) {
                    index--;
                    travelled += SphericalUtil.c(list.get(index), point);
                    double half = length / 2;
                    if (travelled > half) {
                        // Step back from this point towards the previous one by the overshoot
                        LatLng midpoint = SphericalUtil.computeOffset(point, half - travelled, SphericalUtil.d(list.get(index), point));
                        i.d(midpoint, "SphericalUtil.computeOff\u2026                        )");
                        return midpoint;
                    }
                }
                index = next;
            }
            // Reached when travelled never exceeds half, for example when every point is the same
            // and length is 0. The second point is then returned.
            return list.get(1);
        }
    }
}
