/*
 * Click handler that looks up an elevation for the position read from the shared map and shows it
 * in a balloon above an anchor view. onClick first calls a(true) on the main menu, puts the
 * position into an ElevationService and passes an ElevationLookupTask built on that service to
 * CoroutineHelper.startThread. The task reports an integer through the IntCallback. The callback
 * moves to the UI thread, formats the value in metres or feet according to the elevationUnit
 * preference, and builds and posts the balloon.
 */
package app.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.kelmer.android.fabmenu.linear.AdvancedFabMenu;
import com.skydoves.balloon.Balloon;
import com.drabelor.hawkmap.R;

import app.animation.MapUtils;
import app.coordinates.format.SettingsFragment;
import app.elevation.ElevationLookupTask;
import app.elevation.ElevationService;
import app.core.map.util.CoroutineHelper;

import d.k.b.c.h.b;
import d.m.a.u_2;

import java.util.Arrays;

import q.b.d.a.a;

public final class ElevationButtonListener implements View.OnClickListener {
    public final MapFragment fragment;

    public ElevationButtonListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View it) {
        ((AdvancedFabMenu) this.fragment.findViewCached(R.id.fabMain)).a(true);
        ElevationService elevationService = new ElevationService();
        // The value may arrive off the main thread, so all view work is wrapped in runOnUiThread.
        final ElevationService.IntCallback intCallback = new ElevationService.IntCallback() {
            @Override // app.elevation.ElevationService.IntCallback
            public void onValue(int value) {
                ElevationButtonListener.this.fragment.t0().runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        View popUpAnchor = ElevationButtonListener.this.fragment.findViewCached(R.id.popUpAnchor);
                        // The int is widened to double so both branches can format it with the
                        // same %,.0f pattern.
                        double elevation = (double) value;
                        SharedPreferences preferences = SettingsFragment.preferences;
                        String elevationUnit = preferences != null ? preferences.getString("elevationUnit", "m") : null;
                        String elevationText;
                        // Feet are chosen only when elevationUnit equals ft. Null preferences, an
                        // unset key (default m) or any other string all fall through to metres.
                        if (elevationUnit == null || elevationUnit.hashCode() != 3278 || !elevationUnit.equals("ft")) {
                            StringBuilder sb = new StringBuilder();
                            // %,.0f rounds to whole units with grouping for the default locale, so
                            // 1234 becomes 1,234 m in an English locale.
                            String formatted = String.format("%,.0f", Arrays.copyOf(new Object[]{Double.valueOf(elevation)}, 1));
                            sb.append(formatted);
                            sb.append(" m");
                            elevationText = sb.toString();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            String formatted = String.format("%,.0f", Arrays.copyOf(new Object[]{Double.valueOf(new d.h.a.h().d(elevation).c(d.h.a.e.FT))}, 1));
                            sb.append(formatted);
                            sb.append(" ft");
                            elevationText = sb.toString();
                        }
                        ObjectAnimator animator = MapUtils.animator;
                        Context requireContext = popUpAnchor.getContext();
                        Balloon.Builder balloonBuilder = new Balloon.Builder(requireContext);
                        balloonBuilder.a_4 = u_2.g(balloonBuilder.U, Integer.MIN_VALUE);
                        balloonBuilder.q = u_2.f(balloonBuilder.U, 4.0f);
                        balloonBuilder.t = 20.0f;
                        balloonBuilder.B = 0.9f;
                        balloonBuilder.c_3 = u_2.g(balloonBuilder.U, 5);
                        balloonBuilder.d_5 = u_2.g(balloonBuilder.U, 5);
                        balloonBuilder.e = u_2.g(balloonBuilder.U, 5);
                        balloonBuilder.f = u_2.g(balloonBuilder.U, 5);
                        balloonBuilder.r = elevationText;
                        balloonBuilder.p = u_2.d(balloonBuilder.U, R.color.white);
                        Integer num = R.drawable.ic_elevation;
                        if (num != null) {
                            int res = num.intValue();
                            Context builderContext = balloonBuilder.U;
                            // mutate() gives this balloon its own drawable state instead of the
                            // shared cached one; a null drawable leaves the icon null.
                            Drawable vectorDrawable = a.a(builderContext, res);
                            balloonBuilder.v_3 = vectorDrawable != null ? vectorDrawable.mutate() : null;
                            balloonBuilder.A = u_2.d(balloonBuilder.U, R.color.colorPrimary);
                        }
                        balloonBuilder.x = u_2.g(balloonBuilder.U, 18);
                        balloonBuilder.y = u_2.g(balloonBuilder.U, 18);
                        balloonBuilder.s = u_2.d(balloonBuilder.U, R.color.colorPrimary);
                        d.m.a.l overshoot = d.m.a.l.OVERSHOOT;
                        balloonBuilder.L = overshoot;
                        Balloon balloon2 = new Balloon(balloonBuilder.U, balloonBuilder);
                        // post queues the d.m.a.j runnable on the anchor's message queue, so it
                        // runs after the current UI work is done.
                        popUpAnchor.post(new d.m.a.j(balloon2, popUpAnchor, balloon2, popUpAnchor, 0, 0));
                    }
                });
            }
        };
        // The map comes from a static field on MapFragment and is used without a fallback, so it
        // must be set before any click.
        b map = MapFragment.googleMap;
        v.s.c.i.c(map);
        LatLng ll = map.g().f;
        // The location has to be set before the task is built, because the task reads this
        // service.
        elevationService.location = ll;
        CoroutineHelper.startThread(false, false, null, null, 0, new ElevationLookupTask(elevationService, intCallback), 31);
    }
}
