package com.drabelor.hawkmap

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.FileProvider
import com.drabelor.App
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.stubserver.StandInServer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

    /** A gps fix a second after the last one (the location request takes at most one each 500 ms). */
    fun push(ll: LatLng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = ll.latitude; longitude = ll.longitude; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        idle()
    }

    /**
     * The database and FileProvider's folder roots outlive a test, while each test has new folders:
     * empties the saved items and forgets the roots.
     */
    fun clearSavedData() {
        runBlocking { App.db.markerDao().deleteAll(); App.db.circleDao().deleteAll(); App.db.polygonDao().deleteAll(); App.db.polylineDao().deleteAll() }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val map: GoogleMap get() = MapFragment.googleMap!!
}
