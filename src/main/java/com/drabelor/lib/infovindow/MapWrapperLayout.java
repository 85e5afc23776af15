package com.drabelor.lib.infovindow;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Holds a reference to the map and marker in order to determine where to position the
 * info window.
 */
public class MapWrapperLayout extends RelativeLayout {

    public GoogleMap map;

    public Marker marker;

    public View infoView;

    /**
     * Extra vertical offset for positioning the info window relative to the marker.
     */
    public int yOffset;

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called once the map is ready; bottomOffsetPixels is the gap between the marker and the
     * bottom of its info window.
     */
    public void init(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.yOffset = bottomOffsetPixels;
    }

    /** Called from the info window adapter each time a marker's window is built. */
    public void setMarkerWithInfoWindow(Marker marker, View infoView) {
        this.marker = marker;
        this.infoView = infoView;
    }

    /**
     * While the marker reports its info window as shown, touches go to the info view first. The
     * map only gets them when the info view does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touchConsumedByInfoWindow = false;
        Marker marker = this.marker;
        if (marker != null) {
            if (marker.isInfoWindowShown()) {
                if (map != null && infoView != null) {
                    Point markerPoint = map.getProjection().toScreenLocation(marker.getPosition());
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
