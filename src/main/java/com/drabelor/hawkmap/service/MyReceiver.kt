/*
 * Handles the notification's stop action by stopping ForegroundLocation when the "button" extra is
 * "stop"; any other intent is ignored.
 */
package com.drabelor.hawkmap.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context?, intent: Intent?) {
        when (intent?.getStringExtra("button")) {
            "stop" -> ctx?.stopService(Intent(ctx, ForegroundLocation::class.java))
        }
    }

    companion object
}
