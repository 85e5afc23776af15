/*
 * Zoom buttons for the map: ZOOM_IN raises the camera zoom by one level and ZOOM_OUT lowers it by
 * one, and each does nothing while the static map controller is null.
 */
package unnamed;

import android.view.View;

import app.map.MapFragment;
import mapsdk.MapController;
import mapsdk.common.CameraUpdates;

public final class ZoomClickListener implements View.OnClickListener {
    public static final ZoomClickListener ZOOM_IN = new ZoomClickListener(0);
    public static final ZoomClickListener ZOOM_OUT = new ZoomClickListener(1);
    public final int id;

    public ZoomClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            MapController map = MapFragment.googleMap;
            // The bound is checked before the step, so a zoom of 2.5 becomes 1.5, and at 2.0 or
            // below nothing happens.
            if (map != null && map.getCameraPosition().zoom > 2.0f) {
                map.updateCamera(CameraUpdates.zoomTo(map.getCameraPosition().zoom - 1.0f));
            }
            return;
        }
        MapController map = MapFragment.googleMap;
        // In the same way 20.5 becomes 21.5, and a zoom of 21.0 or above is left as it is.
        if (map != null && map.getCameraPosition().zoom < 21.0f) {
            map.updateCamera(CameraUpdates.zoomTo(map.getCameraPosition().zoom + 1.0f));
        }
    }
}
