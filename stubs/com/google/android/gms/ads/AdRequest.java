// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): ads are served by a remote ad
// service that isn't here. Plain stand-in: no ad is ever served; every load reports a failure.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code of a load that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {}

    public static class Builder {
        public Builder() {}

        public AdRequest build() { return new AdRequest(this); }
    }
}
