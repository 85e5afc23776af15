// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor): the map renderer
// runs inside a host app that isn't here. Same public API as the real class where called.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An image for a marker or ground overlay: a bitmap, a resource id or a default-marker hue. */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** Stand-in hook (no such member on the real class): the bitmap given, or null. */
    public Bitmap getBitmap() { return bitmap; }

    /** Stand-in hook: the drawable/mipmap resource id given, or 0. */
    public int getResourceId() { return resourceId; }

    /** Stand-in hook: the hue of a default marker, or NaN when this is not one. */
    public float getHue() { return hue; }
}
