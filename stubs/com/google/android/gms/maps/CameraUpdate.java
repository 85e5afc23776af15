// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdate): the map
// renderer runs inside a host app that isn't here. Built by CameraUpdateFactory only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera change: from the map's current camera and size to a new camera. */
public final class CameraUpdate {
    interface Move { CameraPosition apply(GoogleMap map, CameraPosition from); }

    final Move move;

    CameraUpdate(Move move) { this.move = move; }
}
