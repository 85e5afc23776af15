/*
 * Sets up banner and interstitial advertising for a LinearLayout container. The constructor first
 * starts the ads SDK through the wm2 singleton under its lock. It then installs a request
 * configuration listing two test device ids, and finally requests consent information, handing a
 * ConsentListener the container. That listener later calls AdRequestFactory.loadBanner and fills
 * the two static interstitial fields. AdRequestFactory builds requests whose "npa" extra depends
 * on two stored boolean preferences. loadBanner computes a size from the screen width and height
 * before loading.
 */
package app.elevation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.drabelor.App;

import d.k.b.c.a.h;
import d.k.b.c.a.l;
import d.k.b.c.a.p_2;
import d.k.b.c.f.a.bn2;
import d.k.b.c.f.a.ik;
import d.k.b.c.f.a.ik2;
import d.k.b.c.f.a.k0;
import d.k.b.c.f.a.ra;
import d.k.b.c.f.a.tl2;
import d.k.b.c.f.a.wm2;
import d.k.b.c.f.a.x_2;
import d.k.b.c.f.a.ya;
import d.k.b.c.f.a.ym2;
import d.k.b.c.f.a.zm2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.u.j;

import v.s.c.i;

public final class AdBanner {
    /**
     * ConsentListener assigns this field and the next one. Both stay null until a consent callback
     * allows ads.
     */
    public static l interstitialAd;

    public static l secondInterstitialAd;
    /**
     * These ids are copied into the request configuration built in the constructor.
     */
    public final List<String> testDeviceIds = v.n.c.d("B3EEABB8EE11C2BE770B684D95219ECB", "7E611C2DB95187B5978E83DA64003E62");

    /**
     * This is the one factory that ConsentListener uses for the banner and both interstitials. Its
     * constructor does nothing with the null argument.
     */
    public static final AdRequestFactory requestFactory = new AdRequestFactory(null);

    public static final class AdRequestFactory {

        public AdRequestFactory(v.s.c.f marker) {

        }

        /**
         * The request carries the npa=1 extra only when the ads preference is false and the user
         * preference is true. Example: ads=false and user=false builds the bundle but leaves it
         * unused, logs npa-0 and returns a plain request.
         */
        public final d.k.b.c.a.e buildAdRequest(final Context context) {

            i.f(context, "context");

            Bundle bundle = null;

            // The default is true, so a missing preference means no bundle and, below, a plain
            // request.
            boolean preferenceAds = j.a(context.getApplicationContext()).getBoolean("consent_sdk_ads_preference", true);
            if (!preferenceAds) {
                bundle = new Bundle();
                bundle.putString("npa", "1");
            }

            i.f(context, "context");

            d.k.b.c.a.e request;

            boolean isPersonalized = j.a(context.getApplicationContext())
                             .getBoolean("consent_sdk_user_preference", false);
            if (isPersonalized && bundle != null) {
                Log.v("consent", "npa-1");

                d.k.b.c.a.e.a builder = new d.k.b.c.a.e.a();
                builder.a(AdMobAdapter.class, bundle);
                request = new d.k.b.c.a.e(builder);
                i.d(request, "AdRequest.Builder()\n    …                ).build()");

            } else {
                Log.v("consent", "npa-0");
                final d.k.b.c.a.e.a builder = new d.k.b.c.a.e.a();
                request = new d.k.b.c.a.e(builder);
                i.d(request, "AdRequest.Builder().build()");

            }
            return request;
        }

        /**
         * Removes any existing children of the container first, so repeated calls leave exactly
         * one ad view in it.
         */
        public final void loadBanner(final LinearLayout ac) {
            i.e(ac, "ac");
            ac.removeAllViews();

            h adView = new h(ac.getContext());
            ac.addView(adView);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

            // The width in dp comes from App's display metrics and density. It is the width of the
            // size built below.
            int widthDp = (int) (App.resources().getDisplayMetrics().widthPixels / App.density);

            Context context = ac.getContext();
            d.k.b.c.a.f presetSize = d.k.b.c.a.f.g;
            Handler mainHandler = ik.b;
            Resources resources;
            DisplayMetrics displayMetrics;
            Configuration configuration;
            int screenHeightDp;
            // screenHeightDp is -1 when the context, resources, metrics or configuration are
            // unavailable. That case selects the preset size below.
            if (context != null && (resources = (context.getApplicationContext() != null
                    ? context.getApplicationContext() : context).getResources()) != null
                    && (displayMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                int orientation = configuration.orientation;
                screenHeightDp = Math.round((orientation == orientation ? displayMetrics.heightPixels
                        : displayMetrics.widthPixels) / displayMetrics.density);
            } else {
                screenHeightDp = -1;
            }

            d.k.b.c.a.f adSize;
            if (screenHeightDp == -1) {

                adSize = d.k.b.c.a.f.o;
            } else {

                // The height cap is 15% of the screen height, but never above 90. Example:
                // screenHeightDp 640 gives round(96)=96, which is capped to 90.
                int maxAdaptiveHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                int scaledAdHeight;
                // Heights follow the ratios 728:90 above 655dp, a fixed 81 for 633–655, 468:60 for
                // 527–632, a fixed 68 for 433–526, and 320:50 otherwise. Example: width 411 gives
                // round(411/320*50)=round(64.22)=64.
                if (widthDp > 655) {
                    scaledAdHeight = Math.round(widthDp / 728.0F * 90.0F);
                } else if (widthDp > 632) {
                    scaledAdHeight = 81;
                } else if (widthDp > 526) {
                    scaledAdHeight = Math.round(widthDp / 468.0F * 60.0F);
                } else if (widthDp > 432) {
                    scaledAdHeight = 68;
                } else {
                    scaledAdHeight = Math.round(widthDp / 320.0F * 50.0F);
                }
                // Example: width 411 and cap 90 give min(64,90)=64, then max(64,50)=64, so the
                // size is 411x64. For screen heights below 330dp the cap falls under 50, and the
                // 50 floor wins.
                int adHeight = Math.max(Math.min(scaledAdHeight, maxAdaptiveHeight), 50);
                adSize = new d.k.b.c.a.f(widthDp, adHeight);

            }
            adSize.d_5 = true;
            adView.setAdSize(adSize);
            Context context3 = ac.getContext();
            i.d(context3, "ac.context");


            // This block mirrors buildAdRequest step for step. A change to consent handling has to
            // be made in both places.
            Bundle bundle = null;

            boolean preferenceAds = j.a(context3.getApplicationContext())
                                         .getBoolean("consent_sdk_ads_preference", true);

            if (!preferenceAds) {
                bundle = new Bundle();
                bundle.putString("npa", "1");
            }

            i.f(context3, "context");

            d.k.b.c.a.e request;

            boolean isPersonalized = j.a(context3.getApplicationContext())
                             .getBoolean("consent_sdk_user_preference", false);
            if (isPersonalized && bundle != null) {
                Log.v("consent", "npa-1");

                d.k.b.c.a.e.a builder = new d.k.b.c.a.e.a();
                builder.a(AdMobAdapter.class, bundle);
                request = new d.k.b.c.a.e(builder);
                i.d(request, "AdRequest.Builder()\n    …                ).build()");

            } else {
                Log.v("consent", "npa-0");
                final d.k.b.c.a.e.a builder = new d.k.b.c.a.e.a();
                request = new d.k.b.c.a.e(builder);
                i.d(request, "AdRequest.Builder().build()");

            }

            adView.a(request);

        }
    }


    /**
     * The order is SDK start, then request configuration, then the consent request. The banner and
     * interstitials load only from the consent callback.
     */
    public AdBanner(final LinearLayout ac) {

        i.e(ac, "ac");
        AdInitListener init = AdInitListener.INSTANCE;

        Context context = ac.getContext();

        // Initialize the Mobile Ads SDK once, queueing the listener while it is starting
        wm2 manager = wm2.e();
        // If d_5 is already set, the listener is only queued on a_4. If e is set, manager.a() runs
        // instead. Otherwise this call sets d_5 before queueing, so later callers take the first
        // branch.
        synchronized (manager.b) {
            if (manager.d_5) {
                wm2.e().a_4.add(init);
            } else if (manager.e) {
                manager.a();
            } else {
                manager.d_5 = true;
                wm2.e().a_4.add(init);
                // Only this first-start path reads the context, so a null context throws only
                // here.
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    // ra.b is created lazily and reused by later calls.
                    if (ra.b == null) {
                        ra.b = new ra();
                    }
                    ra.b.a(context, null);
                    manager.d(context);
                    manager.c.g1(manager.new a(null));
                    manager.c.Q5(new ya());
                    manager.c.d1();
                    tl2 settingManager = manager.c;
                    zm2 initTask = new zm2(manager, context);
                    settingManager.b8(null, new d.k.b.c.d.d_2<>(initTask));
                    Objects.requireNonNull(manager.g);
                    Objects.requireNonNull(manager.g);
                    k0.a(context);
                    x_2<Boolean> flag = k0.R2;
                    // When flag R2 is false and manager.b() does not end in "0", this logs that
                    // initialization is unavailable. It then posts ym2 with the listener to the
                    // Handler ik.b.
                    if (!ik2.j.f.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        d.k.b.c.c.l.g3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new bn2(manager);
                        ik.b.post(new ym2(manager, init));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged, not rethrown, so the constructor goes on to
                    // configuration and consent.
                    d.k.b.c.c.l.U2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        final ArrayList<String> testDevices = new ArrayList<>();
        final List<String> testDeviceIds = this.testDeviceIds;

        testDevices.clear();
        if (testDeviceIds != null) {
            testDevices.addAll(testDeviceIds);
        }

        p_2 requestConfiguration = new p_2(-1, -1, null, testDevices, null);

        // Apply the request configuration with the test devices
        wm2 configManager = wm2.e();
        Objects.requireNonNull(configManager);
        d.k.b.c.c.l.e(true, "Null passed to setRequestConfiguration.");
        // The new configuration is swapped in under the same lock used for initialization. When c
        // is non-null, a null previous configuration throws NullPointerException.
        synchronized (configManager.b) {
            p_2 previous = configManager.g;
            configManager.g = requestConfiguration;
            if (configManager.c != null) {
                Objects.requireNonNull(previous);
            }
        }

        i.e(ac, "ac");
        Context context2 = ac.getContext();

        i.d(context2, "ac.context");

        final String publisherId = "pub-0000000000000000";
        final String privacyUrl = "https://privacy.example/policy";
        d.g.a.a.a.a.b consentInformation = new d.g.a.a.a.a.b(context2, publisherId, privacyUrl, null, false, false, 56);
        // The listener keeps the container so the banner can be loaded into it once consent
        // allows.
        ConsentListener listener = new ConsentListener(ac);
        consentInformation.a(new d.g.a.a.a.a.a(consentInformation, listener));

    }

    /**
     * The single INSTANCE is what the constructor queues on a_4.
     */
    public static final class AdInitListener implements d.k.b.c.a.x.c {

        public static final AdInitListener INSTANCE = new AdInitListener();

        // Nothing to do once initialization completes
        @Override
        public final void a(d.k.b.c.a.x.b status) {
        }
    }
}
