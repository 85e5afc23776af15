package com.drabelor.lib.infovindow;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;

import d.k.b.c.d.d_2;
import d.k.b.c.h.b;
import d.k.b.c.h.e;
import d.k.b.c.h.i.j;
import d.k.b.c.h.i.q_2;

/**
 * Holds a reference to the map and marker in order to determine where to position the
 * info window.
 */
public class MapWrapperLayout extends RelativeLayout {

    public b map;

    public j marker;

    public View infoView;

    /**
     * Extra vertical offset for positioning the info window relative to the marker.
     */
    public int yOffset;

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While the marker reports its info window as shown, touches go to the info view first. The
     * map only gets them when the info view does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touchConsumedByInfoWindow = false;
        j marker = this.marker;
        if (marker != null) {
            boolean infoWindowShown;
            try {
                infoWindowShown = marker.a.E1();
            } catch (RemoteException ex) {
                // Remote failures are rethrown unchecked, so a failed query aborts dispatch
                // instead of falling back to the map.
                throw new q_2(ex);
            }
            if (infoWindowShown) {
                if (map != null && infoView != null) {
                    e projection = map.h();
                    LatLng ll = this.marker.a();
                    Point markerPoint;
                    try {
                        markerPoint = (Point) d_2.U0(projection.a.F4(ll));
                    } catch (RemoteException ex) {
                        throw new q_2(ex);
                    }
                    // Moves the event from this layout's coordinates into the info view's. That
                    // box is centred on the marker's x, with its bottom yOffset above the marker.
                    // For example, a marker at (500, 800) with a 200×100 view and yOffset 30 gives
                    // an offset of (-400, -670).
                    MotionEvent copy = MotionEvent.obtain(ev);
                    copy.offsetLocation(
                            -markerPoint.x + (infoView.getWidth() / 2),
                            -markerPoint.y + infoView.getHeight() + yOffset
                    );
                    touchConsumedByInfoWindow = infoView.dispatchTouchEvent(copy);
                }
            }
        }
        if (!touchConsumedByInfoWindow) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }
}
