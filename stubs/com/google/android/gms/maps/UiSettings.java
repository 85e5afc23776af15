// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings): the map
// renderer runs inside a host app that isn't here. Keeps the switches the code sets.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButton = true, rotateGestures = true, mapToolbar = true;

    UiSettings() {}

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
}
