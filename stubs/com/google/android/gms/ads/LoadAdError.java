// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): ads are served by a remote ad
// service that isn't here. Plain stand-in: no ad is ever served; every load reports a failure.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message, domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The no-ad answer every load gets here. */
    static LoadAdError noFill() { return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"); }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() { return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}"; }
}
