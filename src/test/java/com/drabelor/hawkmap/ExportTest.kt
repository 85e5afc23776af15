/*
 * Robolectric tests that seed the database with two markers, a polyline and a polygon, start the
 * main activity through MainScreen, then drive the export dialog, a marker's info-window share
 * button and CsvShare, and read back the files written under App.baseFolder. The UI tests call
 * startWithItems first, because it inserts the rows before the activity starts and then waits
 * until the map has drawn them. exportAll depends on the export dialog being the latest dialog
 * right after the export button is clicked. Clearing saved data before and after each test keeps
 * tests from seeing each other's rows and files.
 */
package com.drabelor.hawkmap

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabelor.App
import com.drabelor.hawkmap.file_manager.CsvShare
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Export of the saved items (KML, GPX, JSON), one item's KML with share, and the markers' CSV. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val istanbul = LatLng(41.0082, 28.9784)
    /**
     * The marker colour 0xFF112233 is ARGB, and KML's aabbggrr order turns it into ff332211: alpha
     * ff, then bytes 33, 22 and 11 reversed.
     */
    private val m1 = MarkerData("m1", "Tower", "old", "pin", "", "", 0xFF112233.toInt()).apply { setLatLng(istanbul) }
    private val m2 = MarkerData("m2", "Bridge", "", "pin", "", "", 0xFFAABBCC.toInt()).apply { setLatLng(LatLng(41.04, 29.03)) }
    /**
     * The line is encoded with two points, so it adds 2 trkpt entries to the GPX.
     */
    private val line = PolylineData("l1", "Road", "", 0xFF0086E3.toInt(), PolyUtil.encode(listOf(istanbul, LatLng(41.1, 29.1))))
    /**
     * The ring repeats istanbul at its end, so it is stored closed with 4 points, and its fill
     * alpha is 0x50.
     */
    private val area = PolygonData("p1", "Park", "", 0x50FF6347,
        PolyUtil.encode(listOf(istanbul, LatLng(41.1, 29.0), LatLng(41.0, 29.1), istanbul)))
    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test starts and leaves the saved items and FileProvider's roots empty. */
    @Before @After
    fun clean() = MainScreen.clearSavedData()

    /**
     * The rows are inserted before the activity starts, so the activity's own load of saved items
     * finds them.
     */
    private fun startWithItems(): MainActivity {
        runBlocking {
            App.db.markerDao().insertAll(m1, m2)
            App.db.polylineDao().insertAll(line)
            App.db.polygonDao().insertAll(area)
        }
        val activity = MainScreen.start().get()
        // the saved items are read on the database's thread, then drawn on the main looper
        val end = System.currentTimeMillis() + 10_000
        // The loop waits for both markers and at least one polygon and one polyline, idling the
        // main looper every 20 ms so the drawing posted there can run.
        while ((MainScreen.map.markers.size < 2 || MainScreen.map.polygons.isEmpty() || MainScreen.map.polylines.isEmpty())
            && System.currentTimeMillis() < end) { Thread.sleep(20); MainScreen.idle() }
        return activity
    }

    /** Opens the export dialog with the export button, picks a format, names the file and confirms. */
    private fun exportAll(activity: MainActivity, name: String, format: Int) {
        // format is the id of one of the dialog's radio buttons, such as R.id.radioKML.
        activity.mapFragment.binding.btnExport.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(format).isChecked = true
        dialog.findViewById<EditText>(R.id.etName).setText(name)
        dialog.findViewById<View>(R.id.btnDialogPositive).performClick()
        // Idling runs the work queued on the main looper, such as writing the file and opening the
        // list, before the caller asserts.
        MainScreen.idle()
    }

    @Test
    fun exportAllWritesTheSavedItemsAsKmlGpxAndJson() {
        val activity = startWithItems()
        exportAll(activity, "all", R.id.radioKML)
        val kml = File(App.baseFolder + "/kml/exported/all.kml").readText()
        // There are 4 placemarks: two markers, the line and the polygon.
        assertEquals(4, Regex("<Placemark>").findAll(kml).count())
        listOf("Tower", "Bridge", "Road", "Park").forEach { assertTrue(it, kml.contains("<name>$it</name>")) }
        // aabbggrr; the polygon's outline is made opaque, its fill keeps the alpha
        listOf("ff332211", "ffccbbaa", "ffe38600", "ff4763ff", "504763ff").forEach { assertTrue(it, kml.contains("<color>$it</color>")) }
        assertTrue(kml.contains("28.9784"))
        // after the export the list of exported files opens
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.content).getChildAt(0) as RecyclerView
        // The list shows exactly one entry, the file just written.
        assertEquals(1, list.adapter!!.itemCount)

        exportAll(activity, "all", R.id.radioGPX)
        // GPX and JSON are written under export rather than kml/exported.
        val gpx = File(App.baseFolder + "/export/all.gpx").readText()
        // Markers become waypoints, while the line and the polygon become one track each, so there
        // are 2 of each kind.
        assertEquals(2, Regex("<wpt ").findAll(gpx).count())
        assertEquals(2, Regex("<trk>").findAll(gpx).count())
        assertTrue(gpx.contains("<name>Tower</name>") && gpx.contains("<name>Park</name>"))
        // the polygon, stored closed as the editor keeps it, is not closed twice: 4 points after the line's 2
        assertEquals(6, Regex("<trkpt ").findAll(gpx).count())

        exportAll(activity, "all", R.id.radioJSON)
        val json = JSONObject(File(App.baseFolder + "/export/all.json").readText())
        val markers = json.getJSONArray("markers")
        assertEquals(2, markers.length())
        // The test makes no assumption about marker order in the JSON array, so Tower is picked by
        // its title.
        val tower = (0 until 2).map { markers.getJSONObject(it) }.single { it.getString("title") == "Tower" }
        assertEquals(41.0082, tower.getDouble("lat"), 1e-5)
        assertEquals(28.9784, tower.getDouble("lon"), 1e-5)
        assertEquals("Road", json.getJSONArray("polylines").getJSONObject(0).getString("title"))
        // The polygon keeps its 4 stored points, including the repeated closing point.
        assertEquals(4, json.getJSONArray("polygons").getJSONObject(0).getJSONArray("points").length())
    }

    @Test
    fun anEmptyOrUnwritableNameIsRefused() {
        val activity = startWithItems()
        exportAll(activity, "", R.id.radioKML)
        assertEquals(app.getString(R.string.empty_name), (ShadowToast.getLatestToast().view as TextView).text)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Neither output folder exists, which shows the empty name is refused before anything is
        // written.
        assertFalse(File(App.baseFolder + "/kml/exported").exists())
        assertFalse(File(App.baseFolder + "/export").exists())
        // a name that can't be a file is an error, and the dialog stays for another try
        ShadowDialog.getLatestDialog().dismiss()
        exportAll(activity, "a/b", R.id.radioKML)
        assertEquals(app.getString(R.string.error), (ShadowToast.getLatestToast().view as TextView).text)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun oneItemIsSavedAsKmlAndShared() {
        startWithItems()
        // single fails if no marker, or more than one, has this title.
        val marker = MainScreen.map.markers.single { it.title == "Tower" }
        MainScreen.map.performMarkerClick(marker)
        MainScreen.idle()
        val share = MainScreen.map.infoWindowView.findViewById<View>(R.id.btnInfoWindowShare)
        val t = SystemClock.uptimeMillis()
        // The down and up events share the same time t and point, so together they read as one
        // tap.
        share.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        share.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // This advances the main looper's clock by 200 ms, so work posted with a delay after the
        // tap also runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val dialog = ShadowDialog.getLatestDialog()
        // The dialog for a single item hides the format choice and the limit checkbox.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.radio_export).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.chcLimit).visibility)
        dialog.findViewById<android.widget.CheckBox>(R.id.chcShare).isChecked = true
        dialog.findViewById<EditText>(R.id.etName).setText("tower")
        dialog.findViewById<View>(R.id.btnDialogPositive).performClick()
        MainScreen.idle()

        val kml = File(App.baseFolder + "/kml/exported/tower.kml").readText()
        assertEquals(1, Regex("<Placemark>").findAll(kml).count())
        assertTrue(kml.contains("<name>Tower</name>") && kml.contains("<color>ff332211</color>"))
        // The same KML is also saved directly under the kml folder.
        assertEquals(kml, File(App.baseFolder + "/kml/tower.kml").readText())
        assertFalse(dialog.isShowing)
        // nextStartedActivity removes and returns the latest intent the application started.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("application/vnd.google-earth.kml+xml", sent.type)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The file is shared as a content URI through the FileProvider authority, not as a file
        // path.
        assertEquals("com.example.hawkmap.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("tower.kml"))
    }

    @Test
    fun csvHasTheHeaderAndOneRowPerMarkerAndIsShared() {
        // Constructing CsvShare writes the file and starts the share by itself, so no instance is
        // kept.
        CsvShare(app, mutableListOf(m1, m2), "points")
        val rows = File(App.baseFolder + "/csv/points.csv").readLines()
        // There is one header row and one row per marker.
        assertEquals(3, rows.size)
        assertEquals(listOf(app.getString(R.string.date), app.getString(R.string.name), app.getString(R.string.explanation),
            "DDD", "DMM", "DMS", "MGRS", "UTM", "SK42"), rows[0].split(","))
        // Splitting on commas works here because none of these cells contains a comma. Cell 0 is
        // the date, so cells 1 to 7 are the title through UTM.
        val tower = rows[1].split(",")
        // In the DMS cell each seconds mark appears as a doubled quote, which is how CSV escapes a
        // quote inside a quoted cell.
        assertEquals(listOf("Tower", "old", "41.008200°N 28.978400°E", "41°00.49200'N 28°58.70400'E",
            "41°00'29.520\"\"N 28°58'42.240\"\"E", "35T PF 66371 41552", "35T 666371 4541552"),
            tower.subList(1, 8).map { it.removeSurrounding("\"") })
        // For the SK42 cell at index 8, only the start and end are checked.
        assertTrue(tower[8], tower[8].startsWith("5666558.7") && tower[8].endsWith(" 4543489 X"))
        assertEquals("Bridge", rows[2].split(",")[1])
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("points.csv"))
    }
}
