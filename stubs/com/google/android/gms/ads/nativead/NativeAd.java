// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd): ads are served by a remote ad
// service that isn't here. Plain stand-in: no ad is ever served; every load reports a failure.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** A native ad's assets; none is ever served here. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd nativeAd); }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract Image getIcon();
    public abstract void destroy();
}
