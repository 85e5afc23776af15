// Stand-in for Google Play services maps (com.google.android.gms.maps.model.MapStyleOptions): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

/** A map style: the JSON style array the code passes. */
public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        if (json == null) throw new NullPointerException("json must not be null");
        this.json = json;
    }

    /** Stand-in hook (no such member on the real class): the JSON given. */
    public String getJson() { return json; }
}
