package com.drabelor.hawkmap

import android.Manifest
import android.os.Looper
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.stubserver.StandInServer
import com.google.android.gms.maps.GoogleMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test helper: starts the app as the platform does, with location granted, the stand-in web
 * services up and the startup notice already confirmed, and runs the main looper until the map is
 * ready and loaded.
 */
object MainScreen {
    fun start(): ActivityController<MainActivity> {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Pref.setIsNeedsConfirmed(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    val map: GoogleMap get() = MapFragment.googleMap!!
}
