/*
 * Robolectric tests that start MainActivity through MainScreen.start, feed it gps fixes with
 * MainScreen.push, and then check the map camera, the readout text, the clipboard, dialogs,
 * services and the saved database rows. Each test works on the one GoogleMap reached through
 * MainScreen.map and on the fragment's view binding. After each click or fix the main looper is
 * idled so that posted work runs before the asserts. freshState clears state the fragment keeps
 * between tests, and until polls for results written off the main thread. Inside a test, a fix
 * must be pushed before anything that reads the distance or follows the location.
 */
package com.drabelor.hawkmap

import android.app.NotificationManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.drabelor.App
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.service.ForegroundLocation
import com.drabelor.hawkmap.sheet.options.Pref
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The Robolectric application of the current test; the shadows set on it (permissions,
     * installer, started and stopped services) are read back through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test. Without the reset, a lastLocation left from an earlier test would
     * mean the first push is not the first fix, and the zoom 17 check in the readout test depends
     * on that first fix.
     */
    @Before
    fun freshState() {
        // The fragment keeps the last fix and the track in companion fields across tests.
        MapFragment.lastLocation = null
        PolylineDrawer.trackPolyline = null
    }

    /** Database work runs off the main thread: idles the main looper until [done] or 2 s pass. */
    private fun until(done: () -> Boolean): Boolean {
        // Up to 100 tries with 20 ms sleeps, so about 2 s plus the idle time. It idles before the
        // first check so work already posted is run. It returns true on the first pass where
        // done() holds and false after the last try without throwing, so callers wrap it in
        // assertTrue.
        repeat(100) { MainScreen.idle(); if (done()) return true; Thread.sleep(20) }
        return false
    }

    @Test
    fun appStartsToTheMainScreenWithTheButtonsWired() {
        // start() has already run setup and idled, so get() gives an activity whose mapFragment
        // binding is inflated and whose map is ready.
        val f = MainScreen.start().get().mapFragment
        // This only proves that a listener is attached; zoom-in is the one button whose effect is
        // then measured.
        listOf(f.binding.btnMyLocation, f.binding.btnZoomIn, f.binding.fabTracker, f.binding.tvMgrs, f.binding.btnOptions)
            .forEach { assertTrue(it.hasOnClickListeners()) }
        val zoom = MainScreen.map.cameraPosition.zoom
        f.binding.btnZoomIn.performClick()
        MainScreen.idle()
        // One zoom-in step raises the camera zoom by exactly one level once the looper has run;
        // the 0.001 tolerance only covers float comparison.
        assertEquals(zoom + 1, MainScreen.map.cameraPosition.zoom, 0.001f)
    }

    @Test
    fun aSavedMarkerIsDrawnOnStart() {
        runBlocking {
            // Inserted before start so the row is already in the database when the map loads its
            // saved items; the title is what the map marker is found by.
            App.db.markerDao().insertAll(MarkerData(uuid = "m1", title = "Saved spring").apply { setLatLng(LatLng(41.0, 29.0)) })
        }
        MainScreen.start()
        // Saved markers are drawn after a database read off the main thread, so the test polls
        // with until rather than checking once after idle.
        assertTrue(until { MainScreen.map.markers.any { it.title == "Saved spring" } })
    }

    @Test
    fun readoutShowsTheTargetInTheChosenFormatsAndTheDistanceFromTheFix() {
        // commit() writes synchronously before start, so the fragment sees MGRS as the primary
        // format and DMS as the secondary one when it builds the readout.
        Pref.spref!!.edit().putString("coordinateFormat", "mgrs").putString("secondaryCoordinateFormat", "dms").commit()
        val f = MainScreen.start().get().mapFragment
        val target = LatLng(41.0082, 28.9784)
        // computeOffset with heading 180 puts the fix 1000 m due south of the target, so from the
        // fix the target lies 1,000 m away at bearing 0°, which is what the readout is expected to
        // show.
        val fix = SphericalUtil.computeOffset(target, 1000.0, 180.0)
        MainScreen.push(fix)
        // The first fix brings the camera to it at zoom 17.
        assertEquals(17f, MainScreen.map.cameraPosition.zoom, 0.001f)
        assertEquals(fix.latitude, MainScreen.map.cameraPosition.target.latitude, 1e-6)
        // The readout describes the camera target, not the fix, so the camera is moved onto the
        // target before the texts are read.
        MainScreen.map.moveCamera(CameraUpdateFactory.newLatLng(target))
        MainScreen.idle()
        // These are the same strings ConverterTest expects from toMgrs and toDms for (41.0082,
        // 28.9784).
        assertEquals("35T PF 66371 41552", f.binding.tvMgrs.text.toString())
        assertEquals("41°00'29.520\"N 28°58'42.240\"E", f.binding.tvMgrs2.text.toString())
        // The distance is grouped with a comma, followed by two spaces and then the bearing in
        // degrees.
        assertEquals("1,000m  ∡0°", f.binding.tvDistance.text.toString())
        // A tap on the readout copies it.
        f.binding.tvDistance.performClick()
        // primaryClip!! fails the test if the tap copied nothing.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        assertEquals("1,000m  ∡0°", clip.getItemAt(0).text.toString())
    }

    @Test
    fun myLocationButtonCyclesOffOnRotate() {
        val f = MainScreen.start().get().mapFragment
        val here = LatLng(39.92, 32.85)
        MainScreen.push(here)
        // The camera is moved away to another place at zoom 8, so the jump back to the fix at zoom
        // 17 after the click can be seen.
        MainScreen.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(38.0, 30.0), 8f, 0f, 0f)))
        MainScreen.idle()
        val btn = f.binding.btnMyLocation
        btn.performClick()
        MainScreen.idle()
        assertEquals("on", btn.tag)
        // In the "on" state the camera goes to the last fix (here) at zoom 17.
        assertEquals(here.latitude, MainScreen.map.cameraPosition.target.latitude, 1e-6)
        assertEquals(17f, MainScreen.map.cameraPosition.zoom, 0.001f)
        // Following: a new fix is followed when the camera comes to rest.
        val moved = SphericalUtil.computeOffset(here, 30.0, 90.0)
        MainScreen.push(moved)
        // Firing the camera-idle listener is what makes the camera follow; the fix alone is not
        // checked to move it.
        MainScreen.map.performCameraIdle()
        MainScreen.idle()
        assertEquals(moved.longitude, MainScreen.map.cameraPosition.target.longitude, 1e-6)
        // No idle is needed here because the tag is asserted straight after the click: the cycle
        // continues from on to rotate to off.
        btn.performClick()
        assertEquals("rotate", btn.tag)
        btn.performClick()
        assertEquals("off", btn.tag)
    }

    @Test
    fun compassRotatesTheCrosshairAndItsButtonShowsTheDial() {
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = shadowOf(manager)
        // Both sensors are registered before start so they exist when the fragment looks them up
        // and registers its listeners.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        val f = MainScreen.start().get().mapFragment
        // Lying flat with magnetic north to the device's left: it faces east.
        listOf(Sensor.TYPE_ACCELEROMETER to floatArrayOf(0f, 0f, 9.81f), Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(-20f, 0f, -40f))
            .forEach { (type, values) ->
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(type), values).build())
            }
        // The heading of 90° is shown as text, while the crosshair rotation of 270 equals −90
        // modulo 360, so the crosshair turns against the heading; the 0.5° tolerance allows for
        // the orientation maths.
        assertEquals("90°", f.binding.tvBearing.text.toString())
        assertEquals(270f, f.binding.rlCrosshair.rotation, 0.5f)
        // btnCompass toggles the dial: the first click shows it (VISIBLE) and the second hides it
        // (GONE).
        f.binding.btnCompass.performClick()
        assertEquals(View.VISIBLE, f.binding.imgCompass.visibility)
        f.binding.btnCompass.performClick()
        assertEquals(View.GONE, f.binding.imgCompass.visibility)
    }

    @Test
    fun volumeKeysZoomWhenTurnedOn() {
        // The preference is set before start; dispatchKeyEvent returning true means the activity
        // consumed the volume key rather than passing it on.
        Pref.putZoomControl(true)
        val activity = MainScreen.start().get()
        val zoom = MainScreen.map.cameraPosition.zoom
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        MainScreen.idle()
        assertEquals(zoom + 1, MainScreen.map.cameraPosition.zoom, 0.001f)
    }

    @Test
    fun backAtTheTaskRootShowsTheExitDialog() {
        val activity = MainScreen.start().get()
        // The back press goes through the dispatcher the way the system back does; at the task
        // root it opens a confirmation dialog instead of finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        MainScreen.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.want_exit), (dialog.findViewById<android.widget.TextView>(R.id.tvTitle)).text.toString())
        // The activity finishes only after btnDialogPositive in that dialog is clicked.
        assertFalse(activity.isFinishing)
        dialog.findViewById<android.view.View>(R.id.btnDialogPositive).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aYoungInstallNotFromTheStoreIsStopped() {
        val pm = shadowOf(app.packageManager)
        // A firstInstallTime of now makes the install young, and the installer is set to a package
        // other than the store.
        pm.getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis()
        app.packageManager.setInstallerPackageName(app.packageName, "com.example.sideload")
        // The startup notice is confirmed here because MainScreen.start is not used, so the dialog
        // checked next comes from the install check; the Google Play button and the missing
        // map_fragment show that startup stopped there.
        Pref.setIsNeedsConfirmed(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainScreen.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Google Play", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag("map_fragment"))
        // The same young install from the store passes.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val fromStore = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainScreen.idle()
        assertTrue(fromStore.supportFragmentManager.findFragmentByTag("map_fragment") is MapFragment)
    }

    @Test
    fun recordingATrackFromFixesSavesATrackPolyline() {
        val f = MainScreen.start().get().mapFragment
        val start = LatLng(41.0, 29.0)
        // This fix is pushed before recording starts, and it becomes the first of the three saved
        // track points.
        MainScreen.push(start)
        // A marker added first leaves the shared fade animator on a Marker; recording still starts.
        f.binding.fabMarker.performClick(); f.binding.btnAdd.performClick(); f.binding.btnEditCancel.performClick()
        MainScreen.idle()
        f.binding.fabTracker.performClick()
        // The tracker click only records the service start in Robolectric, so the service is built
        // and created by hand from the recorded intent.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ForegroundLocation::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(ForegroundLocation::class.java, intent).create()
        MainScreen.idle()
        // a lies 100 m north of start and b lies 100 m east of a; push advances the clock one
        // second before each fix.
        val a = SphericalUtil.computeOffset(start, 100.0, 0.0)
        val b = SphericalUtil.computeOffset(a, 100.0, 90.0)
        MainScreen.push(a)
        MainScreen.push(b)
        // The notification's Stop action reaches MyReceiver, which stops the service.
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This takes the notification posted under id 1453 and sends the PendingIntent of its
        // first action.
        shadowOf(nm).getNotification(1453).actions[0].actionIntent.send()
        MainScreen.idle()
        // Robolectric only records stopService, so the test then runs destroy by hand and waits
        // for the track row to appear.
        assertEquals(ForegroundLocation::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        MainScreen.idle()
        // The polylines are filtered to uuids starting with "track", since the database can also
        // hold polylines of other kinds.
        val tracks = { runBlocking { App.db.polylineDao().getAll() }.filter { it.uuid.startsWith("track") } }
        assertTrue(until { tracks().isNotEmpty() })
        val track = tracks()
        assertEquals(1, track.size)
        val saved = track[0].decodedPoints
        // There are three points: start plus the two pushes. Each must lie within 2 m of the fix
        // it came from, which allows for the precision lost in the stored encoding that
        // decodedPoints reads.
        assertEquals(3, saved.size)
        listOf(start, a, b).forEachIndexed { i, p -> assertTrue(SphericalUtil.computeDistanceBetween(p, saved[i]) < 2) }
    }
}
