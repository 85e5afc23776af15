/*
 * Loads the container's banner and then creates both static interstitials on AdBanner, each with
 * its own ad unit id. The first interstitial is always loaded. The second is loaded only when
 * CoroutineHelper.shouldLoadAd(context, 3) returns true. All three requests come from the shared
 * AdRequestFactory, so the same consent preferences apply to each.
 */
package app.elevation;

import android.content.Context;
import android.widget.LinearLayout;

import app.map.util.CoroutineHelper;

import d.g.a.a.a.a.f.a;
import d.k.b.c.a.l;

import v.s.c.i;

/**
 * Consent callback that, when ads may be requested, loads the banner and sets up both
 * interstitials.
 */
public final class ConsentListener implements a {
    /**
     * The container is used both as the banner target and as the source of the context.
     */
    public final LinearLayout ac;

    @Override
    public void a(boolean canRequestAds) {
        // When ads may not be requested, nothing is created, and the static interstitial fields
        // keep their earlier values.
        if (!canRequestAds) {
            return;
        }

        AdBanner.AdRequestFactory requestFactory = AdBanner.requestFactory;
        requestFactory.loadBanner(ac);

        Context context = ac.getContext();
        i.d(context, "ac.context");


        i.e(context, "context");

        // A new instance replaces any interstitial from an earlier consent callback.
        AdBanner.interstitialAd = new l(context);
        l ad = AdBanner.interstitialAd;
        if (ad != null) {
            ad.c("ca-app-pub-0000000000000000/0000000002");
            l loadedAd = AdBanner.interstitialAd;
            if (loadedAd != null) {
                d.k.b.c.a.e adRequest = requestFactory.buildAdRequest(context);
                loadedAd.b(adRequest);
            } else {
                i.k("iad");
                throw null;
            }
        } else {
            i.k("iad");
            throw null;
        }


        context = ac.getContext();
        i.d(context, "ac.context");


        i.e(context, "context");

        AdBanner.secondInterstitialAd = new l(context);
        l secondAd = AdBanner.secondInterstitialAd;
        if (secondAd != null) {
            secondAd.c("ca-app-pub-0000000000000000/0000000003");

            // The ad unit id is set either way. When this returns false, the second interstitial
            // exists but no request is made for it.
            if (CoroutineHelper.shouldLoadAd(context, 3)) {

                l loadedSecondAd = AdBanner.secondInterstitialAd;

                if (loadedSecondAd != null) {
                    d.k.b.c.a.e secondRequest = requestFactory.buildAdRequest(context);
                    loadedSecondAd.b(secondRequest);
                } else {
                    i.k("iad2");
                    throw null;
                }
            }
        } else {
            i.k("iad2");
            throw null;
        }

    }

    public ConsentListener(LinearLayout linearLayout) {
        this.ac = linearLayout;
    }
}
