// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Gap): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** A gap of the given length (pixels) in a stroke pattern. */
public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) { this.length = length; }

    @Override
    public String toString() { return "[Gap: length=" + length + "]"; }
}
