// Stand-in for Google Play services maps (com.google.android.gms.maps.model.AdvancedMarkerOptions):
// the map renderer runs inside a host app that isn't here. Only the type android-maps-utils'
// MarkerManager links to (the app adds plain markers); its options are MarkerOptions'.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
    public AdvancedMarkerOptions() {}
}
