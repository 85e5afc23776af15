/*
 * Robolectric tests that drive the map screen through its buttons, map clicks and marker drags,
 * then check what the drawers keep on the map and what the DAOs return from the database. Each
 * test starts from MainScreen.start with cleared saved data and the camera at point a. After each
 * test, the editor is cancelled, pro mode is turned off and the marker drawer's data is replaced.
 * Helpers idle the main looper, poll for work finishing elsewhere, walk view trees, pick colours
 * and tap info window buttons. Tests that use web lookups compare StandInServer request counts
 * before and after.
 */
package com.drabelor.hawkmap

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabelor.App
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.util.MapItem
import com.drabelor.stubserver.StandInServer
import com.flask.colorpicker.ColorPickerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Drawing and editing markers and shapes, taps on saved items and the info window's buttons. */
@RunWith(RobolectricTestRunner::class)
class DrawingTest {
    private lateinit var act: MainActivity
    private lateinit var f: MapFragment
    /**
     * Read through f on each use, so it always gives the fragment's current binding.
     */
    private val b get() = f.binding
    private val map get() = MainScreen.map
    /**
     * a is the start point. c1 lies 0.01° north of a, c2 lies 0.01° north and 0.02° east, and c3
     * lies 0.02° east. Together they span the box that the fit-to-shape test checks.
     */
    private val a = LatLng(39.90, 32.80)
    private val c1 = LatLng(39.91, 32.80)
    private val c2 = LatLng(39.91, 32.82)
    private val c3 = LatLng(39.90, 32.82)

    @Before
    fun start() {
        act = MainScreen.start().get()
        f = act.mapFragment
        // The database is one instance for the whole run: each test starts from empty tables.
        MainScreen.clearSavedData()
        // Pressing add takes the camera target as the first point: the marker lands near a,
        // polygons and lines start at a, and after moveTo(c1) the same marker moves to c1.
        moveTo(a)
    }

    @After
    fun end() {
        // Undoes the pro mode the elevation chart test turns on. Cancelling ends any editing a
        // test left open, and a fresh MarkerData drops the colour and icon a test chose.
        App.isPro = false
        b.btnEditCancel.performClick()
        MarkerDrawer.markerData = com.drabelor.hawkmap.model.MarkerData()
    }

    /**
     * idleFor advances the main looper's clock by ms and runs every task that falls due by then.
     */
    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until cond holds (database writes and web requests finish on other threads). */
    private fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round idles the looper for 50 ms and sleeps 10 ms of real time for other threads;
        // after about 10 s the final assert fails with "timed out".
        while (!cond() && System.currentTimeMillis() < end) { idle(50); Thread.sleep(10) }
        assertTrue("timed out", cond())
    }

    private fun moveTo(ll: LatLng) {
        // Zoom 14 with no tilt or bearing. The idle afterwards runs whatever the camera move
        // posted.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(ll, 14f, 0f, 0f))); idle()
    }

    /**
     * Positions count as the same within 1 m of great-circle distance; this holds for points read
     * from the map and for points decoded from saved rows.
     */
    private fun near(x: LatLng, y: LatLng) = SphericalUtil.computeDistanceBetween(x, y) < 1.0

    private fun View.tree(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    private inline fun <reified T : View> View.find(): List<T> = tree().filterIsInstance<T>()

    /** Chooses colour in the colour wheel dialog the editor's colour button opened. */
    private fun pickColour(colour: Int) {
        b.btnColor.performClick(); idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        // single() fails unless the dialog holds exactly one colour wheel. setInitialColor sets
        // its colour without a touch, and the positive button applies it to the item being edited.
        d.window!!.decorView.find<ColorPickerView>().single().setInitialColor(colour)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    private fun type(et: EditText, text: String) { et.requestFocus(); et.setText(text) }

    /**
     * runBlocking waits for each suspending DAO read, so these return the rows stored at the
     * moment of the call.
     */
    private fun markers() = runBlocking { App.db.markerDao().getAll() }
    private fun circles() = runBlocking { App.db.circleDao().getAll() }
    private fun polygons() = runBlocking { App.db.polygonDao().getAll() }
    private fun polylines() = runBlocking { App.db.polylineDao().getAll() }

    /** A tap on an info window button: press, release and the 150 ms confirmation. */
    private fun tapInfo(id: Int) {
        val btn = map.infoWindowView!!.findViewById<View>(id)
        assertEquals(View.VISIBLE, btn.visibility)
        // DOWN then UP at 0,0, a point inside the button's bounds, so neither event counts as a
        // touch outside it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val t = SystemClock.uptimeMillis()
            btn.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0f, 0f, 0))
        }
        // 200 ms covers the 150 ms delay before the release runs.
        idle(200)
    }

    private fun infoText(id: Int) = map.infoWindowView!!.findViewById<TextView>(id).text.toString()

    /** Draws and saves a line through the polyline editor. */
    private fun savedLine(title: String): com.google.android.gms.maps.model.Polyline {
        b.fabPolyline.performClick(); idle()
        // The add button sets a as the first point, and the two clicks add c1 and c2, so the saved
        // line has three points.
        b.btnAdd.performClick()
        map.performMapClick(c1); map.performMapClick(c2)
        b.etEditTitle.setText(title)
        b.btnEditOk.performClick()
        await { polylines().isNotEmpty() }
        // Takes the line most recently added to PolylineDrawer.all as the one just saved.
        return PolylineDrawer.all.last()
    }

    @Test
    fun markerIsAddedMovedGivenTextColourAndIconSavedOrCancelled() {
        b.fabMarker.performClick(); idle()
        assertEquals("marker", MapItem.current)
        // After the marker button, MapItem.current is "marker"; once an item is saved it is back
        // to "" (the circle test checks this).
        b.btnAdd.performClick(); idle()
        val m = MarkerDrawer.currentMarker!!
        assertTrue(map.markers.contains(m) && near(m.position, a))
        moveTo(c1)
        // A second add moves the existing marker m to the new camera target rather than creating
        // another marker.
        b.btnAdd.performClick(); idle(2000)
        assertTrue(near(m.position, c1))

        pickColour(0xFF00AA00.toInt())
        b.btnIcon.performClick(); idle()
        val rv = ShadowDialog.getLatestDialog().window!!.decorView.find<RecyclerView>().single()
        // The item at position 18 is created and bound directly, without laying out the list, and
        // then clicked as a user would.
        val holder = rv.adapter!!.createViewHolder(rv, 0)
        rv.adapter!!.bindViewHolder(holder, 18) // the small dot, drawn at its own 12 px size
        holder.itemView.performClick(); idle()
        // The dot keeps its own 12 px width after it is chosen.
        assertEquals(12, m.icon!!.bitmap!!.width)

        // The title is typed with spaces around it; the stored title is "Well", so the title is
        // trimmed on save.
        b.etEditTitle.setText(" Well ")
        b.etEditSnippet.setText("Fresh water")
        b.btnEditOk.performClick()
        await { markers().isNotEmpty() }
        val row = markers().single()
        assertEquals(listOf("Well", "Fresh water", "dot_s_nonresizable_anchorcenter", 0xFF00AA00.toInt()),
            listOf(row.title, row.snippet, row.markericon, row.color))
        assertTrue(near(row.latLng, c1))
        assertEquals("Well", m.title)

        // A second marker, cancelled: it leaves the map and nothing more is stored.
        b.fabMarker.performClick(); idle()
        b.btnAdd.performClick(); idle()
        val draft = MarkerDrawer.currentMarker!!
        b.btnEditCancel.performClick(); idle()
        assertFalse(map.markers.contains(draft))
        assertEquals(1, markers().size)
    }

    @Test
    fun circleTakesATypedOrDraggedRadiusAColourAndIsSaved() {
        b.fabCircle.performClick(); idle()
        // With no radius typed, add shows the please-enter-radius toast and draws nothing. OK then
        // stores no circle.
        b.btnAdd.performClick(); idle()
        assertEquals(act.getString(R.string.please_enter_radius), ShadowToast.getTextOfLatestToast())
        assertTrue(map.circles.isEmpty())
        b.btnEditOk.performClick(); idle()
        assertTrue(circles().isEmpty())

        b.fabCircle.performClick(); idle()
        type(b.etEditRadius, "250")
        b.btnAdd.performClick(); idle()
        val circle = map.circles.single()
        // The typed 250 is in display units; Operator.toMeter gives the expected radius in metres.
        assertEquals(Operator.toMeter(250.0), circle.radius, 1e-6)
        assertTrue(near(circle.center, a))
        // The measure text ends with the diameter, twice the radius.
        assertTrue(b.tvMeasure.text.endsWith(Operator.getDistanceText(circle.radius * 2)))

        // While a circle is edited, its only draggable marker is the radius handle.
        val dot = map.markers.single { it.isDraggable }
        // Dragging the handle 400 m due east of the centre a sets the radius to 400 m. The radius
        // field then shows that radius in display units, truncated to a whole number.
        map.performMarkerDrag(dot, SphericalUtil.computeOffset(a, 400.0, 90.0)); idle()
        assertEquals(400.0, circle.radius, 0.5)
        assertEquals(Operator.getDistance(circle.radius).toInt().toString(), b.etEditRadius.text.toString())
        assertTrue(b.tvMeasure.text.endsWith(Operator.getDistanceText(circle.radius * 2)))

        // Alpha 0x50 makes a partly transparent fill, and that colour is stored as the row's
        // color.
        pickColour(0x5000FF00)
        assertEquals(0x5000FF00, circle.fillColor)
        b.etEditTitle.setText("Range")
        b.btnEditOk.performClick()
        await { circles().isNotEmpty() }
        val row = circles().single()
        assertEquals(listOf("Range", 0x5000FF00), listOf(row.title, row.color))
        assertEquals(400.0, row.radius, 0.5)
        // Saving removes the radius handle and clears MapItem.current.
        assertFalse(map.markers.contains(dot))
        assertEquals("", MapItem.current)
    }

    @Test
    fun polygonCornersAreAddedDraggedInsertedDeletedAndSaved() {
        // Two corners are not a polygon: nothing is kept.
        b.fabPolygon.performClick(); idle()
        b.btnAdd.performClick()
        // One click gives only a and c1, which is too few corners for a polygon, so OK drops the
        // draft and stores nothing.
        map.performMapClick(c1)
        val draft = PolygonDrawer.currentPolygon!!
        b.btnEditOk.performClick(); idle()
        assertTrue(!map.polygons.contains(draft) && polygons().isEmpty())

        b.fabPolygon.performClick(); idle()
        b.btnAdd.performClick()
        map.performMapClick(c1); map.performMapClick(c2)
        val p = PolygonDrawer.currentPolygon!!
        // The ring is closed, with a repeated at the end, so three corners give four points.
        assertEquals(listOf(a, c1, c2, a), p.points)
        // Each corner has one draggable marker.
        assertEquals(3, map.markers.count { it.isDraggable })
        assertTrue(b.tvMeasure.text.startsWith(Operator.getAreaText(SphericalUtil.computeArea(p.points))))

        // Corner markers are tagged by corner index, so tag 1 is c1; dragging it to c3 replaces
        // that point.
        val corner1 = map.markers.single { it.isDraggable && it.tag == 1 }
        map.performMarkerDrag(corner1, c3)
        assertEquals(listOf(a, c3, c2, a), p.points)
        // Non-draggable markers are edge midpoints, tagged by the index of the edge's first
        // corner. Clicking the one on edge 0 inserts its position after a, so the ring grows from
        // 4 to 5 points.
        val mid0 = map.markers.single { !it.isDraggable && it.tag == 0 }
        map.performMarkerClick(mid0)
        assertEquals(5, p.points.size)
        assertEquals(mid0.position, p.points[1])
        // Clicking a corner marker deletes that corner. The inserted point now has tag 1, so
        // removing it restores a, c3, c2, a.
        map.performMarkerClick(map.markers.single { it.isDraggable && it.tag == 1 })
        assertEquals(listOf(a, c3, c2, a), p.points)

        pickColour(0x500000FF)
        assertEquals(0x500000FF, p.fillColor)
        b.btnEditOk.performClick()
        await { polygons().isNotEmpty() }
        // The saved row's decodedPoints, compared pair by pair within 1 m.
        assertTrue(polygons().single().decodedPoints.zip(listOf(a, c3, c2, a)).all { (x, y) -> near(x, y) })
        assertEquals(0x500000FF, polygons().single().color)
    }

    @Test
    fun polylinePointsAreAddedAndSavedWithLengthAndHeading() {
        b.fabPolyline.performClick(); idle()
        // With only the start point a, OK discards the line and stores nothing.
        b.btnAdd.performClick()
        val draft = PolylineDrawer.currentPolyline!!
        b.btnEditOk.performClick(); idle()
        assertTrue(!map.polylines.contains(draft) && polylines().isEmpty())

        b.fabPolyline.performClick(); idle()
        b.btnAdd.performClick()
        map.performMapClick(c1)
        val line = PolylineDrawer.currentPolyline!!
        // The line is open, with no repeated end point: a and c1, then c1 is dragged to c2.
        map.performMarkerDrag(map.markers.single { it.isDraggable && it.tag == 1 }, c2)
        assertEquals(listOf(a, c2), line.points)
        // The measure text starts with the line's length and ends with "∡", then the heading from
        // a to c2 as Operator.getAngle formats it, then "°".
        val heading = Operator.getAngle(SphericalUtil.computeHeading(a, c2))
        assertTrue(b.tvMeasure.text.startsWith(Operator.getDistanceText(SphericalUtil.computeLength(line.points))))
        assertTrue(b.tvMeasure.text.endsWith("∡$heading°"))
        // As with polygons, clicking midpoint 0 inserts a point and clicking corner tag 1 deletes
        // it again.
        map.performMarkerClick(map.markers.single { !it.isDraggable && it.tag == 0 })
        assertEquals(3, line.points.size)
        map.performMarkerClick(map.markers.single { it.isDraggable && it.tag == 1 })
        assertEquals(listOf(a, c2), line.points)
        b.btnEditOk.performClick()
        await { polylines().isNotEmpty() }
        assertTrue(polylines().single().decodedPoints.zip(listOf(a, c2)).all { (x, y) -> near(x, y) })
    }

    @Test
    fun tapOnASavedShapeFitsItAndShowsItsInfoAndMeasures() {
        b.fabPolygon.performClick(); idle()
        b.btnAdd.performClick()
        map.performMapClick(c1); map.performMapClick(c2)
        b.etEditTitle.setText("Field"); b.etEditSnippet.setText("wheat")
        b.btnEditOk.performClick()
        await { polygons().isNotEmpty() }
        idle()

        // Clicking the saved polygon moves the camera to fit it, so the target lies inside the box
        // spanned by a, c1 and c2 (latitude 39.90 to 39.91, longitude 32.80 to 32.82).
        map.performPolygonClick(PolygonDrawer.all.last()); idle(2000)
        assertTrue(map.cameraPosition.target.let { it.latitude in 39.90..39.91 && it.longitude in 32.80..32.82 })
        assertEquals(listOf("Field", "wheat"), listOf(infoText(R.id.tvTitle), infoText(R.id.tvSnippet)))
        assertEquals(View.VISIBLE, b.tvMeasure.visibility)
        // A map click far away at 0,0 closes the info window, hides the measure and empties
        // MarkerDrawer.infoMarkers.
        map.performMapClick(LatLng(0.0, 0.0))
        assertNull(map.infoWindowMarker)
        assertEquals(View.GONE, b.tvMeasure.visibility)
        assertTrue(MarkerDrawer.infoMarkers.isEmpty())
    }

    @Test
    fun infoWindowDeletesEditsAndSharesAnItem() {
        val line = savedLine("Road")
        map.performPolylineClick(line); idle()
        // Edit reopens the saved line in the polyline editor with its title filled in. One more
        // click adds a fourth point, and cancel restores the three saved points.
        tapInfo(R.id.btnInfoWindowEdit)
        assertEquals("polyline", MapItem.current)
        assertEquals("Road", b.etEditTitle.text.toString())
        map.performMapClick(c3)
        assertEquals(4, line.points.size)
        b.btnEditCancel.performClick(); idle()
        assertEquals(3, line.points.size)
        // a saved edit keeps the line listed once, so deleting it leaves none behind
        map.performPolylineClick(line); idle()
        tapInfo(R.id.btnInfoWindowEdit)
        b.btnEditOk.performClick(); idle()

        map.performPolylineClick(line); idle()
        tapInfo(R.id.btnInfoWindowShare)
        // Share asks for a file name; with "road" a file starting with "road" appears under the
        // base folder's kml directory, containing the title "Road", and the dialog closes.
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.etName).setText("road")
        d.findViewById<View>(R.id.btnDialogPositive).performClick(); idle()
        val kml = java.io.File("${App.baseFolder}/kml/").listFiles()!!.single { it.name.startsWith("road") }
        assertTrue(kml.readText().contains("Road"))
        assertFalse(d.isShowing)

        map.performPolylineClick(line); idle()
        // Deleting finishes off the main thread, so the test waits until the line leaves the map
        // and then checks both the database and PolylineDrawer.all.
        tapInfo(R.id.btnInfoWindowDelete)
        await { !map.polylines.contains(line) }
        assertTrue(polylines().isEmpty())
        assertFalse(PolylineDrawer.all.contains(line))
    }

    @Test
    fun infoWindowShowsTheElevationProfileOfALine() {
        // The elevation chart button is used in pro mode, which is turned off again after the
        // test.
        App.isPro = true
        val line = savedLine("Climb")
        val asked = StandInServer.requests("/maps.googleapis.com/maps/api/elevation/")
        map.performPolylineClick(line); idle()
        tapInfo(R.id.btnInfoWindowElevationChart)
        await { ShadowDialog.getLatestDialog()?.window?.decorView?.find<LineChart>()?.isNotEmpty() == true }
        // Exactly three more requests reach the elevation path while the chart is built for this
        // three-point line.
        assertEquals(asked + 3, StandInServer.requests("/maps.googleapis.com/maps/api/elevation/"))
        val title = ShadowDialog.getLatestDialog().window!!.decorView.find<TextView>().map { it.text.toString() }
        assertTrue(title.contains(act.getString(R.string.elevation_profile)))
    }

    @Test
    fun elevationAtTheCrosshairShowsInATooltip() {
        // Counts requests to the elevation service before the crosshair button is pressed, so only
        // this lookup is compared.
        val asked = StandInServer.requests("/elevation-api.io/")
        b.fabElevation.performClick()
        // The tooltip is a popup window of its own, beside the activity's.
        val tips = { Shadow.extract<ShadowWindowManagerImpl>(act.windowManager).views
            .filter { it != act.window.decorView }.flatMap { it.find<TextView>() }.map { it.text.toString() } }
        // Waits until some popup text holds a digit, which is the elevation value.
        await { tips().any { it.any(Char::isDigit) } }
        val tip = tips().first { it.any(Char::isDigit) }
        // The digits give the metres, and the whole tip must equal Operator.getElevationText of
        // that number, so the format is checked too. Exactly one request is made.
        val metres = tip.filter(Char::isDigit).toInt()
        assertTrue(metres > 0 && tip == Operator.getElevationText(metres.toDouble()))
        assertEquals(asked + 1, StandInServer.requests("/elevation-api.io/"))
    }

    @Test
    fun targetAtADistanceAndBearingFromMyLocation() {
        b.fabMarker.performClick(); idle()
        b.btnTarget.performClick(); idle()
        val d = ShadowDialog.getLatestDialog()
        // Sets the distance field and presses Go, then idles so the result shows.
        val go = { dist: String -> d.findViewById<EditText>(R.id.etTargetDist).setText(dist); d.findViewById<View>(R.id.btnTargetGo).performClick(); idle() }
        d.findViewById<EditText>(R.id.etTargetAngle).setText("90")
        // Without a fix, or without a distance, Go keeps the dialog and tells of the error.
        MapFragment.lastLocation = null
        // With no last location, Go with 1000 fails; after MainScreen.push(a), Go with an empty
        // distance fails too, and the dialog stays open showing the error toast.
        go("1000")
        MainScreen.push(a)
        go("")
        assertTrue(d.isShowing)
        assertEquals(act.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        go("1000")
        // With a location at a, the target is 1000 display units from a at 90°, both converted by
        // Operator, and the camera centres on it at zoom 17.
        val expected = SphericalUtil.computeOffset(a, Operator.toMeter(1000.0), Operator.toDegree(90.0))
        assertTrue(near(map.cameraPosition.target, expected))
        assertEquals(17f, map.cameraPosition.zoom)
        // Clears the stored location so later tests start without one.
        MapFragment.lastLocation = null
    }
}
