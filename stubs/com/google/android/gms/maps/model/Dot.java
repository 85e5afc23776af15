// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Dot): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** A round dot in a stroke pattern. */
public final class Dot extends PatternItem {
    public Dot() {}

    @Override
    public String toString() { return "[Dot]"; }
}
