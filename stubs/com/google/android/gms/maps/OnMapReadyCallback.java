// Stand-in for Google Play services maps (com.google.android.gms.maps.OnMapReadyCallback): the
// map renderer runs inside a host app that isn't here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
