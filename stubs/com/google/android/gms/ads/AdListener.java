// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): ads are served by a remote ad
// service that isn't here. Plain stand-in: no ad is ever served; every load reports a failure.
package com.google.android.gms.ads;

/** Ad events; here only onAdFailedToLoad is ever called. */
public abstract class AdListener {
    public AdListener() {}

    public void onAdClicked() {}
    public void onAdOpened() {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
