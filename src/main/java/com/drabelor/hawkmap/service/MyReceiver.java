/*
 * Broadcast receiver that stops the ForegroundLocation service when the intent's button extra
 * equals stop. A missing extra, any other value or a null context leaves the service running.
 */
package com.drabelor.hawkmap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getStringExtra("button") : null;
        if (action != null) {
            if (action.hashCode() != 3540994) {
                return;
            }
            if (!action.equals("stop")) {
                return;
            }
            if (context != null) {
                context.stopService(new Intent(context, ForegroundLocation.class));
            }
        }
    }
}
