// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMapOptions): the map
// renderer runs inside a host app that isn't here. Only the option the code builds.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private Boolean zoomGesturesEnabled;

    public GoogleMapOptions() {}

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; return this; }

    public Boolean getZoomGesturesEnabled() { return zoomGesturesEnabled; }
}
