/*
 * Handles two map-screen buttons, chosen by id, with a MapFragment as target. Id 1 creates a
 * coordinate dialog for the fragment's activity. Id 0 drives the my-location button: it first
 * requests the fine location permission if it is missing. It then moves the button's tag through a
 * cycle of off, on, rotate and back to off, comparing the tag with the fragment's offState,
 * onState and rotateState. Each step swaps the icon and either starts or stops the ripple, or
 * changes the crosshair rotation, using the fragment's static map controller and last location.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.skyfishjy.library.RippleBackground;
import com.drabelor.hawkmap.R;
import com.drabelor.hawkmap.util.Permit;

import androidsupport.app.ActivityHelper;
import androidsupport.content.ContextHelper;
import androidsupport.fragment.BaseFragmentActivity;
import app.animation.EmptyCameraCallback;
import app.compass.CompassController;
import app.convert.dialog.CoordinateDialog;
import app.map.MapFragment;
import core.internal.NullChecks;
import mapsdk.MapController;
import mapsdk.common.CameraUpdates;

import java.util.Objects;

public final class LocationClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public LocationClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id == 1) {
                BaseFragmentActivity activity = ((MapFragment) this.target).requireActivity();
                NullChecks.checkExpressionNotNull(activity, "requireActivity()");
                // The dialog is built and not stored, so the listener keeps no reference to it.
                new CoordinateDialog(activity);
                return;
            }
            throw null;
        }
        BaseFragmentActivity activity = ((MapFragment) this.target).requireActivity();
        NullChecks.checkExpressionNotNull(activity, "requireActivity()");
        NullChecks.checkParameterNotNull(activity, "act");
        NullChecks.checkParameterNotNull(activity, "context");
        // Ask for the fine location permission when it is not granted yet.
        if (!(ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
            int state = ActivityHelper.state;
            activity.validateRequestCode(Permit.LOCATION_CODE);
            activity.requestPermissions(permissions, Permit.LOCATION_CODE);
        }
        // The permission request above does not end the click, so the tag cycle runs either way;
        // the view's tag must be non-null and the view must be an ImageButton.
        NullChecks.checkExpressionNotNull(view, "btn");
        String tag = view.getTag().toString();
        // A tag equal to none of the three states leaves the button unchanged.
        if (NullChecks.areEqual(tag, ((MapFragment) this.target).offState)) {
            // In the off state with no known location, the click is ignored and the state stays
            // off.
            if (MapFragment.lastLocation != null) {
                float zoom = 17.0f;
                float bearing = 0.0f;
                MapController bearingMap = MapFragment.googleMap;
                NullChecks.checkNotNull(bearingMap);
                // Keeps the current bearing so that centering on the location does not rotate the
                // map.
                bearing = bearingMap.getCameraPosition().bearing;
                Location location = MapFragment.lastLocation;
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapController currentMap = MapFragment.googleMap;
                    NullChecks.checkNotNull(currentMap);
                    // Zoom is at least 17 and is never lowered: a camera zoom of 15 gives 17,
                    // while 19 stays 19.
                    if (zoom < currentMap.getCameraPosition().zoom) {
                        MapController zoomMap = MapFragment.googleMap;
                        NullChecks.checkNotNull(zoomMap);
                        zoom = zoomMap.getCameraPosition().zoom;
                    }
                    MapController tiltMap = MapFragment.googleMap;
                    NullChecks.checkNotNull(tiltMap);
                    CameraPosition cameraPosition = new CameraPosition(latLng, zoom, tiltMap.getCameraPosition().tilt, bearing);
                    MapController animatedMap = MapFragment.googleMap;
                    NullChecks.checkNotNull(animatedMap);
                    // Moves to the last location over 300 ms and keeps the current tilt.
                    animatedMap.animateCamera(CameraUpdates.fromCameraPosition(cameraPosition), 300, new EmptyCameraCallback());
                }
                // The switch to on happens even if lastLocation became null after the first check
                // and the camera did not move.
                view.setTag(((MapFragment) this.target).onState);
                ImageButton imageButton = (ImageButton) view;
                imageButton.setImageResource(R.drawable.ic_my_location_blue_24dp);
                ((RippleBackground) ((MapFragment) this.target).findViewCached(R.id.rippleMyLocation)).startRippleAnimation();
                return;
            }
            return;
        }
        if (NullChecks.areEqual(tag, ((MapFragment) this.target).onState)) {
            // On to rotate: the crosshair is turned to the camera bearing and removed from the
            // compass controller's views list.
            view.setTag(((MapFragment) this.target).rotateState);
            ImageButton imageButton = (ImageButton) view;
            imageButton.setImageResource(R.drawable.ic_my_location_compass_24dp);
            CompassController compassController = ((MapFragment) this.target).getCompass();
            RelativeLayout relativeLayout = (RelativeLayout) ((MapFragment) this.target).findViewCached(R.id.rlCrosshair);
            Objects.requireNonNull(compassController);
            relativeLayout.clearAnimation();
            // Reads the map controller without a null check, so this branch needs the map to
            // exist.
            relativeLayout.setRotation(MapFragment.googleMap.getCameraPosition().bearing);
            compassController.views.remove(relativeLayout);
            return;
        }
        if (NullChecks.areEqual(tag, ((MapFragment) this.target).rotateState)) {
            // Rotate to off: the ripple stops and the crosshair is given back to the compass
            // controller through attach.
            view.setTag(((MapFragment) this.target).offState);
            ImageButton imageButton = (ImageButton) view;
            imageButton.setImageResource(R.drawable.ic_my_location_black_24dp);
            ((RippleBackground) ((MapFragment) this.target).findViewCached(R.id.rippleMyLocation)).stopRippleAnimation();
            CompassController compassController = ((MapFragment) this.target).getCompass();
            RelativeLayout relativeLayout = (RelativeLayout) ((MapFragment) this.target).findViewCached(R.id.rlCrosshair);
            compassController.attach(relativeLayout);
        }
    }
}
