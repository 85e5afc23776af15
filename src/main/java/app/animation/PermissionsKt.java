/*
 * Checks and requests the fine-location and external-storage runtime permissions. Each has-check
 * compares q.i.c.a.a for one permission string with PERMISSION_GRANTED. Each request method
 * returns at once when its check passes. Otherwise it gives the request code to b on q.i.b.b.a
 * activities, then calls requestPermissions with that code from Permit.
 */
package app.animation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.drabelor.hawkmap.util.Permit;

import v.s.c.i;

public final class PermissionsKt {
    public static final boolean hasLocationPermission(Context context) {
        i.e(context, "context");
        return q.i.c.a.a(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static final boolean hasStoragePermission(Context context) {
        i.e(context, "context");
        return q.i.c.a.a(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static final void requestStoragePermission(Activity activity) {
        i.e(activity, "act");
        if (!hasStoragePermission(activity)) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            // Let the activity validate the request code before asking
            if (activity instanceof q.i.b.b.a) {
                ((q.i.b.b.a) activity).b(Permit.STORAGE_CODE);
            }
            // The answer arrives later in the activity's onRequestPermissionsResult under
            // Permit.STORAGE_CODE. Result handling must match that code, since nothing here waits
            // for it.
            activity.requestPermissions(permissions, Permit.STORAGE_CODE);
        }
    }

    public static final void requestLocationPermission(Activity activity) {
        i.e(activity, "act");
        if (!hasLocationPermission(activity)) {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
            // Let the activity validate the request code before asking
            if (activity instanceof q.i.b.b.a) {
                ((q.i.b.b.a) activity).b(Permit.LOCATION_CODE);
            }
            // The location result likewise comes back under Permit.LOCATION_CODE.
            activity.requestPermissions(permissions, Permit.LOCATION_CODE);
        }
    }
}
