/*
 * Main screen activity that hosts the map fragment and adds key, back and startup behaviour around
 * it. On create it sets a static mode value to 1, then runs an install-source check. Only when
 * that check passes does StartupChecker run, and its callback asks for permissions and adds
 * MapFragment. Volume keys step the map while the "volumeZoom" preference is on. Back at the task
 * root asks to exit and may show a one-time rating dialog or an interstitial. The statics
 * SettingsFragment.preferences, MapFragment.map and AdBanner.interstitialAd are shared state read
 * here, and each may be null.
 */
package com.drabelor.hawkmap;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import app.map.MapFragment;
import app.animation.FinishClickListener;
import app.animation.PermissionsKt;
import app.animation.RateAppClickListener;
import app.coordinates.format.SettingsFragment;
import app.map.dialog.ActivityHelper;
import app.map.dialog.InputDialog;
import app.map.dialog.RateDialogClickListener;
import app.map.dialog.StartupChecker;
import app.elevation.AdBanner;
import app.map.util.CoroutineHelper;

import d.k.b.c.c.l;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import q.b.c.g;
import q.n.b.q_2;

import v.s.c.i;

public final class MainActivity extends g {
    public HashMap values;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Integer keyCode = null;
        SettingsFragment settingsFragment = SettingsFragment.noInstance;
        SharedPreferences sharedPreferences = SettingsFragment.preferences;
        Boolean valueOf = sharedPreferences != null ? Boolean.valueOf(sharedPreferences.getBoolean("volumeZoom", false)) : null;
        i.c(valueOf);
        boolean booleanValue = valueOf.booleanValue();
        // Volume keys are taken over only when the preference is on and the map exists; otherwise
        // every key goes to the normal dispatch.
        if (booleanValue) {
            d.k.b.c.h.b map = MapFragment.map;
            if (map != null) {
                if (keyEvent != null) {
                    keyCode = Integer.valueOf(keyEvent.getKeyCode());
                }
                // Volume up (24) zooms in, volume down (25) zooms out, on the press only
                if (keyCode == null || keyCode.intValue() != KeyEvent.KEYCODE_VOLUME_UP) {
                    if (keyCode == null || keyCode.intValue() != KeyEvent.KEYCODE_VOLUME_DOWN) {
                        return super.dispatchKeyEvent(keyEvent);
                    }
                    // Volume down sends the value read from map.g().g minus one, with 2 as the
                    // floor. Both press and release return true, so the system never gets the key
                    // while this mode is on. At 2 a press is swallowed and nothing changes.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && map.g().g > 2) {
                        map.e(l.v0(map.g().g - 1));
                    }
                    return true;
                }
                // Volume up is the mirror case, with a ceiling of 21. At 20 a press sends 21; at
                // 21 nothing is sent, but the key is still consumed.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && map.g().g < 21) {
                    map.e(l.v0(map.g().g + 1));
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        boolean z;
        // The exit dialog is shown first. Its OK button finishes the activity, and the rating and
        // ad steps below run right after it is opened.
        if (isTaskRoot()) {
            InputDialog inputDialog = new InputDialog(this);
            String string = getString(R.string.want_exit);
            i.d(string, "getString(R.string.want_exit)");
            inputDialog.setTitle(string);
            inputDialog.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainActivity.this.finish();
                }
            });
            inputDialog.dialog.show();
            ActivityHelper activityHelper = new ActivityHelper(this);
            // The rating dialog is offered only when CoroutineHelper.isAtLeast(activity, 7) holds
            // and "isapprated" is still false. z records whether that dialog was shown.
            if (!CoroutineHelper.isAtLeast(activityHelper.activity, 7)) {
                z = false;
            } else {
                SettingsFragment settingsFragment = SettingsFragment.noInstance;
                SharedPreferences sharedPreferences = SettingsFragment.preferences;
                Boolean valueOf = sharedPreferences != null ? Boolean.valueOf(sharedPreferences.getBoolean("isapprated", false)) : null;
                i.c(valueOf);
                if (!valueOf.booleanValue()) {
                    RatingBar ratingBar = new RatingBar(activityHelper.activity);
                    ratingBar.setNumStars(5);
                    ratingBar.setStepSize(1.0f);
                    InputDialog inputDialog2 = new InputDialog(activityHelper.activity);
                    inputDialog2.setView(ratingBar);
                    inputDialog2.okButton.setOnClickListener(new RateDialogClickListener(inputDialog2, activityHelper, ratingBar));
                    String string2 = activityHelper.activity.getResources().getString(R.string.rta_dialog_title);
                    i.d(string2, "act.resources.getString(\u2026.string.rta_dialog_title)");
                    inputDialog2.setTitle(string2);
                    String string3 = activityHelper.activity.getResources().getString(R.string.rta_dialog_message);
                    i.d(string3, "act.resources.getString(\u2026tring.rta_dialog_message)");
                    inputDialog2.setMessage(string3);
                    inputDialog2.dialog.show();
                    // The flag is stored as soon as the dialog opens, not when a rating is given,
                    // so the dialog appears at most once while the preferences keep that value.
                    SharedPreferences sharedPreferences2 = SettingsFragment.preferences;
                    SharedPreferences.Editor edit;
                    SharedPreferences.Editor putBoolean;
                    if (!(sharedPreferences2 == null || (edit = sharedPreferences2.edit()) == null || (putBoolean = edit.putBoolean("isapprated", true)) == null)) {
                        putBoolean.apply();
                    }
                    z = true;
                } else {
                    z = false;
                }
            }
            // The interstitial is shown only when the rating dialog was not
            if (!z) {
                d.k.b.c.a.l lVar = AdBanner.interstitialAd;
                // The interstitial is shown only if it exists and its a() check passes.
                if (lVar != null && lVar.a()) {
                    d.k.b.c.a.l lVar2 = AdBanner.interstitialAd;
                    if (lVar2 == null) {
                        i.k("iad");
                        throw null;
                    }
                    lVar2.e();
                }
            }
            return;
        }
        // Outside the task root no dialogs are shown, and the press goes to j.b().
        j.b();
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean z;
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // If the static mode is not already 1, it is set to 1. Then d() is called on each instance
        // still reachable from the weak list, with the h_2 lock held during the walk. Cleared
        // references are skipped.
        int mode = q.b.c.i.f;
        if (mode != 1) {
            q.b.c.i.f = 1;
            synchronized (q.b.c.i.h_2) {
                Iterator<WeakReference<q.b.c.i>> it2 = q.b.c.i.g.iterator();
                while (it2.hasNext()) {
                    q.b.c.i iVar = it2.next().get();
                    if (iVar != null) {
                        iVar.d();
                    }
                }
            }
        }
        PackageManager packageManager = getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            String installerPackageName = packageManager.getInstallerPackageName(applicationInfo.packageName);
            // Installs younger than a day that did not come from Google Play are blocked
            if (packageManager.getPackageInfo(applicationInfo.packageName, 0).firstInstallTime < System.currentTimeMillis() - 86400000 || "com.android.vending".equals(installerPackageName)) {
                z = true;
            } else {
                // Example: an app installed two hours ago by another installer fails both tests,
                // so this dialog is shown, z is false and StartupChecker is never created. An
                // install older than a day, or one from the store package, sets z to true.
                new AlertDialog.Builder(this).setTitle("UNL\u0130CENSED APP !").setMessage("Please delete and reinstall from Google Play").setPositiveButton("Google Play", new RateAppClickListener(this)).setNegativeButton("Exit", new FinishClickListener(this)).setCancelable(false).show();
                z = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup counts as a pass, so startup continues.
            e.printStackTrace();
            z = true;
        }
        if (z) {
            new StartupChecker(this, new StartupChecker.Listener() {
                @Override
                public void onResult(boolean result) {
                    // The result flag is ignored, so permissions are asked for and the map is set
                    // up either way.
                    PermissionsKt.checkPermissions(MainActivity.this);
                    PermissionsKt.requestLocationPermission(MainActivity.this);
                    q_2 fragmentManager = MainActivity.this.m();
                    i.d(fragmentManager, "this@MainActivity.supportFragmentManager");
                    // Adding only when the lookup for the "map_fragment" tag returns null keeps a
                    // recreated activity from stacking a second map. The transaction is also
                    // skipped while the manager's v flag is set.
                    if (!fragmentManager.v && fragmentManager.H("map_fragment") == null) {
                        q.n.b.a transaction = new q.n.b.a(fragmentManager);
                        transaction.e(R.id.fragment, new MapFragment(), "map_fragment", 2);
                        transaction.d();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        i.e(strArr, "p");
        i.e(iArr, "gr");
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        i.e(this, "context");
        // Fine location is checked directly rather than read from iArr, so any request code turns
        // on the map call once the permission is held. 0 is the granted value.
        boolean z = q.i.c.a.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
        if (z) {
            d.k.b.c.h.b map = MapFragment.map;
            if (map != null) {
                try {
                    map.a.b6(true);
                } catch (RemoteException e) {
                    // A RemoteException from the map call is rethrown wrapped. The method declares
                    // no checked exceptions, so the wrapper ends this callback unchecked.
                    throw new d.k.b.c.h.i.q_2(e);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        i.e(configuration, "newConfig");
        // Only the superclass handles the change, after the argument check.
        super.onConfigurationChanged(configuration);
    }
}
