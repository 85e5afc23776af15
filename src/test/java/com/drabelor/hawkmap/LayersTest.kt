/*
 * Robolectric tests for the layers sheet opened from the map button. They cover picking base maps
 * and tile overlays, caching tiles fetched from StandInServer, adding and deleting tile servers,
 * the info button, and importing, showing, embedding, renaming, sharing and deleting KML and
 * MBTiles files. The helpers build on each other: start resets state and launches the activity,
 * open clicks the button and returns the one LayersFragment, row lays out a RecyclerView so its
 * holders exist, tapMenu acts on the latest popup menu, and submit fills the latest dialog. Each
 * helper idles the main looper so the state checked next has settled. After each test, reset turns
 * pro off and clears again.
 */
package com.drabelor.hawkmap

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.drabelor.App
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.sheet.layer.LayersFragment
import com.drabelor.hawkmap.sheet.layer.MapSetter
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.stubserver.StandInServer
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The layers dialog (map button): base maps, tile servers and caches, KML and MBTiles files. */
@RunWith(RobolectricTestRunner::class)
class LayersTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so it always reads MainScreen.map as it is now, including after the activity is
     * recreated.
     */
    private val map get() = MainScreen.map

    /**
     * The fixture holds one point, one line and one polygon whose ring is closed with 4
     * coordinates. Coordinates are longitude,latitude as KML orders them; the tests later expect
     * one map item of each kind.
     */
    private val kml = """<?xml version="1.0" encoding="UTF-8"?>
        <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
        <Placemark><name>Well</name><Point><coordinates>32.85,39.92,0</coordinates></Point></Placemark>
        <Placemark><name>Road</name><LineString><coordinates>32.85,39.92,0 32.87,39.94,0</coordinates></LineString></Placemark>
        <Placemark><name>Field</name><Polygon><outerBoundaryIs><LinearRing><coordinates>
        32.84,39.90,0 32.86,39.90,0 32.86,39.91,0 32.84,39.90,0</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>
        </Document></kml>"""

    /**
     * App.isPro is set by start, so it is put back to false here for the next test.
     */
    @After
    fun reset() { App.isPro = false; clean() }

    /**
     * No saved items, the first base map and no FileProvider roots: the database, Pref.spref and
     * FileProvider's roots outlive a test, while each test has new folders.
     */
    private fun clean() {
        MainScreen.clearSavedData()
        // Map type 0 is the first base map, which is what pickLayer(0) selects later.
        Pref.setMapTypeId(0)
    }

    private fun start(pro: Boolean = false) {
        // Pro is set before the activity is built, so the activity sees the flag from its
        // creation.
        App.isPro = pro
        clean()
        controller = MainScreen.start()
        activity = controller.get()
    }

    private fun open(): LayersFragment {
        activity.mapFragment.binding.btnNavMaps.performClick()
        MainScreen.idle()
        // single fails if the sheet is missing or shown more than once.
        return activity.supportFragmentManager.fragments.filterIsInstance<LayersFragment>().single()
    }

    private fun RecyclerView.row(i: Int): RecyclerView.ViewHolder {
        // Without measure and layout the RecyclerView creates no view holders. The 50000 height
        // lets every row be laid out, so the lookup below finds any position.
        measure(1000, 1000); layout(0, 0, 1000, 50000)
        return findViewHolderForAdapterPosition(i)!!
    }

    private fun RecyclerView.text(i: Int, id: Int) = row(i).itemView.findViewById<TextView>(id).text.toString()

    private fun RecyclerView.openMenu(i: Int) = row(i).itemView.findViewById<View>(R.id.btnPopMenu).performClick()

    /**
     * The sheet is opened anew for each pick, and the clicked row sets the layer.
     */
    private fun pickLayer(i: Int) {
        open().binding.rvMaps.row(i).itemView.performClick()
        MainScreen.idle()
    }

    /** Taps the item of the popup menu just shown (the app's own item listener runs). */
    private fun tapMenu(title: Int) {
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(title) }
        // performItemAction is looked up by name on the menu's runtime class and called with flags
        // 0.
        menu.javaClass.getMethod("performItemAction", MenuItem::class.java, Int::class.javaPrimitiveType).invoke(menu, item, 0)
        MainScreen.idle()
    }

    /**
     * text2 fills the second field, used for a tile server's URL; when it is null that field is
     * left as it is.
     */
    private fun submit(text: String, text2: String? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etDialog).setText(text)
        text2?.let { dialog.findViewById<EditText>(R.id.etDialog2).setText(it) }
        dialog.findViewById<TextView>(R.id.btnDialogPositive).performClick()
        MainScreen.idle()
    }

    /** The tab's add button opens the file picker; the picker answers with the file's Uri. */
    private fun pickFile(fragment: LayersFragment, tab: Int, file: File, uri: Uri = Uri.fromFile(file)) {
        // Tab 1 lists KML files and tab 2 lists MBTiles files.
        fragment.binding.tabBar.selectTabAt(tab)
        MainScreen.idle()
        fragment.binding.fab.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker intent is taken from the activity, and its result is delivered back as if the
        // picker had returned uri.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        MainScreen.idle()
    }

    private fun waitFor(done: () -> Boolean) {
        // The check is tried up to 200 times, idling and sleeping 10 ms between tries. The final
        // assertion reports a timeout as a failure.
        repeat(200) { if (done()) return; MainScreen.idle(); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun choosingALayerSetsTheMapAndIsKept() {
        start(pro = true)
        // Row 1 sets the satellite map, and the choice is stored as Pref.mapTypeId.
        pickLayer(1)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertEquals(1, Pref.mapTypeId)
        pickLayer(4)
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertEquals(app.getString(R.string.mapStyleNight), map.mapStyle!!.json)
        // Row 5 hides the base map and draws a single tile overlay, with its licence text shown.
        pickLayer(5)
        assertEquals(GoogleMap.MAP_TYPE_NONE, map.mapType)
        assertEquals(1, map.tileOverlays.size)
        val license = activity.mapFragment.binding.tvMapLisance
        assertTrue(license.isShown && license.text.contains("OpenStreetMap"))
        pickLayer(9)
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertEquals(app.getString(R.string.mapLabels), map.mapStyle!!.json)
        assertEquals(1, map.tileOverlays.size)
        assertTrue(license.text.contains("Mapbox"))
        // Row 0 removes every overlay and hides the licence again.
        pickLayer(0)
        assertTrue(map.tileOverlays.isEmpty())
        assertFalse(license.isShown)
        assertEquals(0, Pref.mapTypeId)
        // the dialog is shown again after a rotation
        open()
        controller.recreate()
        MainScreen.idle()
        // After recreation the fragment manager still holds the sheet.
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is LayersFragment })
    }

    @Test
    fun aTileIsFetchedOnceThenServedFromTheCacheUntilCleared() {
        start(pro = true)
        val host = "/a.tile.openstreetmap.org/"
        // StandInServer counts the requests for this host path, so the test compares counts
        // instead of absolute numbers.
        val before = StandInServer.requests(host)
        pickLayer(5)
        // getTile takes x, y and zoom, so (1, 2, 3) is cached as zoom folder 3 with file 1_2.
        assertNotNull(map.tileOverlays.single().getTile(1, 2, 3).data)
        assertEquals(before + 1, StandInServer.requests(host))
        val cache = File(MapSetter.getCachePath("https://a.tile.openstreetmap.org/{z}/{x}/{y}.png"))
        assertTrue(File(cache, "3/1_2").exists())
        // Picking the same layer again creates a new overlay, yet the request count stays the same
        // because the tile comes from the cache.
        pickLayer(5)
        assertNotNull(map.tileOverlays.single().getTile(1, 2, 3).data)
        assertEquals(before + 1, StandInServer.requests(host))

        val fragment = open()
        assertEquals("OpenStreetMap", fragment.binding.rvMaps.text(5, R.id.provider))
        fragment.binding.rvMaps.openMenu(5)
        tapMenu(R.string.delete)
        assertFalse(cache.exists())
        // Once the cache folder is deleted, the same tile is fetched again and the count rises to
        // before + 2.
        fragment.binding.rvMaps.row(5).itemView.performClick()
        MainScreen.idle()
        map.tileOverlays.single().getTile(1, 2, 3)
        assertEquals(before + 2, StandInServer.requests(host))
    }

    @Test
    fun addedTileServerIsListedAndCanBeDeleted() {
        start(pro = true)
        val fragment = open()
        // On the maps tab, the add button opens the dialog for a new tile server's name and URL.
        fragment.binding.fab.performClick()
        submit("Local", "file:///sdcard/tiles/{z}/{x}/{y}.png")
        val rows = fragment.binding.rvMaps
        // There are 12 rows: 11 already listed plus the new server at index 11.
        assertEquals(12, rows.adapter!!.itemCount)
        assertEquals("Local", rows.text(11, R.id.name))
        // Pref.urlList keeps each added server as its URL, then ::, then its name.
        assertEquals(listOf("file:///sdcard/tiles/{z}/{x}/{y}.png::Local"), Pref.urlList)

        rows.openMenu(11)
        tapMenu(R.string.delete_with_cached)
        assertEquals(11, fragment.binding.rvMaps.adapter!!.itemCount)
        assertTrue(Pref.urlList.isEmpty())
    }

    @Test
    fun infoButtonExplainsTheShownPage() {
        start(pro = true)
        val fragment = open()
        fragment.binding.fabInfo.performClick()
        MainScreen.idle()
        assertEquals(app.getString(R.string.maps_info), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvExplain).text.toString())
        fragment.binding.tabBar.selectTabAt(2)
        MainScreen.idle()
        fragment.binding.fabInfo.performClick()
        // On the MBTiles tab the info button opens a web page instead of the text dialog.
        assertEquals("https://wiki.openstreetmap.org/wiki/MBTiles", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun kmlFileIsListedShownEmbeddedRenamedSharedAndDeleted() {
        // Not pro here; this test uses only the KML tab.
        start()
        var fragment = open()
        val picked = File(app.cacheDir, "trip.kml").apply { writeText(kml) }
        pickFile(fragment, 1, File(app.cacheDir, "notes.txt").apply { writeText("x") })
        // A file without the .kml ending is refused with a toast and is not listed.
        assertEquals("Wrong file format !", ShadowToast.getTextOfLatestToast())
        // a document provider answers with a content address that has no file path
        pickFile(fragment, 1, picked, FileProvider.getUriForFile(app, FileZ.AUTH, picked))
        val rows = fragment.binding.rvKml
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("trip.kml", rows.text(0, R.id.name))
        // The provider column shows the file size, here 1Kb for a file of a few hundred bytes.
        assertEquals("1Kb", rows.text(0, R.id.provider))

        // Tapping the row, not its menu button, shows the popup that tapMenu acts on.
        rows.row(0).itemView.performClick()
        tapMenu(R.string.show_temporarly)
        assertEquals(1, map.markers.size)
        assertEquals(1, map.polylines.size)
        assertEquals(1, map.polygons.size)

        open().binding.rvKml.row(0).itemView.performClick()
        tapMenu(R.string.embed_my_layer)
        // Embedding saves to the database off the main thread, so the test polls until the polygon
        // row exists.
        waitFor { runBlocking { App.db.polygonDao().getAll().size } == 1 }
        runBlocking {
            assertEquals("Well", App.db.markerDao().getAll().single().title)
            assertEquals("Road", App.db.polylineDao().getAll().single().title)
        }

        fragment = open()
        fragment.binding.rvKml.openMenu(0)
        tapMenu(R.string.rename)
        submit("route")
        val kmlDir = File(App.baseFolder, "kml")
        // Renaming renames the copy in the kml folder and keeps the .kml extension.
        assertEquals(listOf("route.kml"), kmlDir.list()!!.toList())
        assertEquals("route.kml", fragment.binding.rvKml.text(0, R.id.name))

        fragment.binding.rvKml.openMenu(0)
        tapMenu(R.string.share)
        val shared = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("application/vnd.google-earth.kml+xml", shared.type)

        fragment.binding.rvKml.openMenu(0)
        tapMenu(R.string.delete)
        assertTrue(kmlDir.list()!!.isEmpty())
        assertEquals(0, fragment.binding.rvKml.adapter!!.itemCount)
    }

    @Test
    fun mbtilesFileOpensFittedToItsBoundsAndServesItsTiles() {
        start(pro = true)
        val picked = File(app.cacheDir, "alps.mbtiles")
        // This builds a minimal MBTiles file: a metadata table with bounds and a tiles table with
        // one tile.
        SQLiteDatabase.openOrCreateDatabase(picked, null).use { db ->
            db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)")
            db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
            // The bounds are minLon, minLat, maxLon, maxLat, so their centre is latitude 46.5 and
            // longitude 11.0, which the camera check expects.
            db.execSQL("INSERT INTO metadata VALUES ('bounds', '10.0,46.0,12.0,47.0')")
            // MBTiles rows count from the south, so at zoom 2 the map's y is 2² − 1 − 2 = 1.
            db.execSQL("INSERT INTO tiles VALUES (2, 2, 2, ?)", arrayOf<Any>(byteArrayOf(7, 8, 9)))
        }
        var fragment = open()
        pickFile(fragment, 2, picked)
        assertEquals("alps.mbtiles", fragment.binding.rvMbtiles.text(0, R.id.name))
        // A file of a few kilobytes is shown as 0Mb.
        assertEquals("0Mb", fragment.binding.rvMbtiles.text(0, R.id.provider))

        fragment.binding.rvMbtiles.row(0).itemView.performClick()
        MainScreen.idle()
        val target = map.cameraPosition.target
        assertEquals(46.5, target.latitude, 0.05)
        assertEquals(11.0, target.longitude, 0.05)
        // TMS row 2 of zoom 2 is the map's y 1
        assertEquals(listOf<Byte>(7, 8, 9), map.tileOverlays.single().getTile(2, 1, 2).data!!.toList())

        fragment = open()
        fragment.binding.rvMbtiles.openMenu(0)
        tapMenu(R.string.rename)
        // Renaming an MBTiles file uses an AlertDialog whose view is a single EditText, not the
        // dialog that submit fills.
        val rename = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(rename).view as EditText).setText("valley")
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        MainScreen.idle()
        val dir = File(App.baseFolder, "mbtiles")
        assertEquals(listOf("valley.mbtiles"), dir.list()!!.toList())

        fragment = open()
        fragment.binding.rvMbtiles.openMenu(0)
        tapMenu(R.string.delete)
        assertTrue(dir.list()!!.isEmpty())
    }

    @Test
    fun kmlOpenedFromAnotherAppIsOfferedOnceTheMapHasLoaded() {
        // This test builds its own activity with a VIEW intent, so it does the server, permission
        // and Pref setup that start would otherwise do.
        clean()
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files/a.kml"), "application/vnd.google-earth.kml+xml")
        // The manifest's intent filter sends the KML MIME type to MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        StandInServer.start()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        Pref.setIsNeedsConfirmed(true)
        val picked = File(app.cacheDir, "shared.kml").apply { writeText(kml) }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(picked))).setup().get()
        // The popup menu for the file appears only after the map has loaded, so the test waits for
        // it.
        waitFor { ShadowPopupMenu.getLatestPopupMenu() != null }
        // The intent's data is cleared once the file is handled.
        assertNull(activity.intent.data)
        // The shared file is copied into the app's kml folder under its own name.
        assertTrue(File(App.baseFolder, "kml/shared.kml").exists())
        tapMenu(R.string.show_temporarly)
        assertEquals(1, map.markers.size)
        assertEquals(1, map.polygons.size)
    }
}
