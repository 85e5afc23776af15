package app.animation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException unused) {
            // No store app installed, fall back to the web page
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName())
            .toString())));
        }
        // Runs after either branch succeeds. If the web fallback also finds no activity, that
        // exception escapes and finish is not reached.
        activity.finish();
    }

    public RateAppClickListener(Activity activity) {
        this.activity = activity;
    }
}
