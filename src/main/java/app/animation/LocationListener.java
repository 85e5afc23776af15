/*
 * Callback contract for receiving one android.location.Location through onLocationReceived.
 */
package app.animation;

import android.location.Location;

public interface LocationListener {
    void onLocationReceived(Location location);
}
