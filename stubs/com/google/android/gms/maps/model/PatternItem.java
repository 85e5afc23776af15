// Stand-in for Google Play services maps (com.google.android.gms.maps.model.PatternItem): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** One element of a stroke pattern (see Dot). */
public class PatternItem {
    protected PatternItem() {}
}
