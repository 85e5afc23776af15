// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAd): ads are served by a remote ad
// service that isn't here. Plain stand-in: no ad is ever served; every load reports a failure.
package com.google.android.gms.ads.interstitial;

/** A full-screen ad; never served here (the app only keeps references to it). */
public abstract class InterstitialAd {
    protected InterstitialAd() {}
}
