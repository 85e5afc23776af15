package com.drabelor.hawkmap.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.drabelor.App;

public final class Zjava {
    private Zjava() {
    }

    /** True when at least the given number of days have passed since the app was installed. */
    public static boolean gunGectiMi(Activity act, int days) {
        try {
            long installed = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - installed >= days * 86400000L;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows a string resource through the app's toast. */
    public static void toast(int resId) {
        App.toast.invoke(App.res.getString(resId));
    }

    /** KML colours are aabbggrr: 0xFF112233 gives "ff332211". */
    public static String ARGBtoABGR(int argb) {
        int abgr = (argb & 0xFF00FF00) | ((argb & 0xFF) << 16) | ((argb >> 16) & 0xFF);
        return String.format("%08x", abgr);
    }
}
