/*
 * Lets the user build a polygon on the map from points passed to a map listener or from the map's
 * centre, edit it through vertex and midpoint markers, and then save it to the database or drop
 * it; it also redraws all stored polygons. All editing state lives in the companion object, so it
 * outlives any single PolygonDrawer and is shared with drawPolygons. Each change to the list read
 * from currentPolygon's a() is written back with d() and followed by redraw(). redraw() rebuilds
 * every marker, so a marker's position in its list is its index. The finish button saves or drops
 * the polygon and resets the shared state.
 */
package app.drawer.circle

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.RemoteException
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.findFragment
import app.animation.MapUtils
import app.animation.MarkerIcons
import app.map.MapFragment
import app.map.color.ColorPickerDialog
import app.map.model.PolygonData
import app.util.showMeasure
import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.hawkmap.R
import d.k.b.c.c.l
import d.k.b.c.d.d_2
import d.k.b.c.h.b
import d.k.b.c.h.i.a
import d.k.b.c.h.i.j
import d.k.b.c.h.i.k
import d.k.b.c.h.i.m
import d.k.b.c.h.i.q_2
import d.k.e.s.f0.h
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view must contain the listed ids and sit inside a MapFragment, since redraw finds tvMeasure
 * through findFragment.
 */
class PolygonDrawer(private val activity: Activity, private val view: View) : CoroutineScope {

    val addButton: ImageButton = view.findViewById(R.id.btnAdd)
    val okButton: ImageButton = view.findViewById(R.id.btnEditOk)
    val colorButton: ImageButton = view.findViewById(R.id.btnColor)
    val imageButton: ImageButton = view.findViewById(R.id.btnImagePick)
    val titleEdit: AppCompatEditText = view.findViewById(R.id.etEditTitle)
    val snippetEdit: AppCompatEditText = view.findViewById(R.id.etEditSnippet)
    /**
     * No listener is set here; finishing through okButton fires whatever click handler
     * cancelButton already has.
     */
    val cancelButton: ImageButton = view.findViewById(R.id.btnEditCancel)

    private val job = Job()
    /**
     * Coroutines launched from this drawer, such as the insert on finish, start on the main
     * dispatcher under this instance's job.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    /**
     * Restores the inputs and markers from the companion state first, so a new drawer picks up a
     * polygon still being edited, and the marker lists match the point list before any listener is
     * attached.
     */
    init {
        colorButton.setColorFilter(currentData.color)
        titleEdit.setText(currentData.title)
        snippetEdit.setText(currentData.snippet)

        redraw()

        // The numbers select the branch in ButtonListener.onClick: 0 colour, 1 add the centre
        // point, 2 finish.
        colorButton.setOnClickListener(ButtonListener(0, this))
        addButton.setOnClickListener(ButtonListener(1, this))
        okButton.setOnClickListener(ButtonListener(2, this))



        // Every point delivered through n goes to addPoint, which also starts a new polygon when
        // none is being edited.
        MapFragment.googleMap?.l(object : b.i {
            override fun n(point: LatLng) {
                addPoint(point)
            }
        })

        MapFragment.googleMap?.n(object : b.l {
            override fun c(marker: j?) {

            }

            override fun f(marker: j?) {

            }

            // Only vertex markers react here, and the Int from c() is used as a position in the
            // point list. The trailing entry is dropped before the moved point is written, so for
            // [P0,P1,P2,P0] with vertex 1 moved to Q the list written back is [P0,Q,P2].
            override fun g(marker: j?) {
                if (vertexMarkers.contains(marker) && marker?.c() !== null) {//draggable vertexes
                    var index = marker?.c() as Int
                    if (midpointMarkers.contains(marker)) {
                        index += 1
                    }

                    var points: MutableList<LatLng>? = currentPolygon?.a()
                    if ((points?.size ?: 1) > 1)//check to stop remove index 0 row/list item when adding vertex
                        points?.removeAt(points.lastIndex)
                    points?.set(index, marker!!.a())
                    currentPolygon?.d(points)
                    (view.findFragment<MapFragment>().requireView().findViewById(R.id.tvMeasure) as TextView)?.showMeasure(currentPolygon)

                    //recalculate midpointMarkers
                    if (midpointMarkers.contains(marker))
                        return

                    // Only the midpoints beside the moved vertex are recomputed, with the same 0.5
                    // call as addVertexMarker: midpoint index-1 lies between entries index-1 and
                    // index, and midpoint index between index and index+1. Vertex 0 updates only
                    // midpoint 0, and the last vertex only the one before it.
                    if (index > 0)
                        midpointMarkers.get(index-1).g(d.k.h.a.a.h(points?.get(index-1), points?.get(index), 0.5))
                    if (index < (points?.lastIndex ?: 0))
                        midpointMarkers.get(index).g(d.k.h.a.a.h(points?.get(index), points?.get(index+1), 0.5))
                }

            }
        })

        MapFragment.googleMap?.m(object : b.k {
            // A midpoint click inserts the marker's position after entry index, and a vertex click
            // removes that entry; both end in redraw, which rebuilds all marker indices.
            override fun b(marker: j?): Boolean {
                if (midpointMarkers.contains(marker)) {
                    if (marker?.c() !== null) {
                        val index = marker?.c() as Int
                        var points: MutableList<LatLng>? = currentPolygon?.a()

                        // The append and the backward shift open a slot at index+1. For
                        // [P0,P1,P2,P0] and midpoint 1 at M, dropping the last entry and appending
                        // gives [P0,P1,P2,M], the shift gives [P0,P1,P1,P2], and the final set
                        // gives [P0,P1,M,P2].
                        if (points != null) {
                            //fix for extra vertex hack
                            points.removeAt(points.lastIndex)
                            //insert new index - kind of a hack :D
                            points.add(marker!!.a())
                            var i = points.lastIndex

                            val offset: Int = index + 1

                            while (i >= offset) {
                                points.set(i, points.get(i - 1))
                                i--
                            }

                            points.set(index+1, marker!!.a())
                        }

                        currentPolygon!!.d(points)
                        redraw()
                    }
                }

                if (vertexMarkers.contains(marker)) {
                    if (marker?.c() !== null) {
                        val index = marker?.c() as Int
                        var points: MutableList<LatLng>? = currentPolygon?.a()

                        // After the vertex is removed, the trailing entry is also dropped before
                        // writing back. If nothing is left, the empty list is written back instead.
                        points?.removeAt(index)


                        // Example: removing vertex 1 from [P0,P1,P2,P0] gives [P0,P2,P0] and then
                        // [P0,P2]. A null list passes this check as 0, and the safe calls then do
                        // nothing.
                        if ((points?.lastIndex ?: 0) != -1) {
                            points?.removeAt(points.lastIndex)
                            currentPolygon?.d(points)
                        }  else {
                            currentPolygon?.d(points)
                        }

                        redraw()
                    }
                }

                return true
            }
        })
    }

    /**
     * Adds one vertex marker per call and, from the second call on, a midpoint between this point
     * and the previous vertex, so n vertices give n-1 midpoints, with midpoint i between vertices
     * i and i+1. Nothing is added when googleMap is null.
     */
    fun addVertexMarker(ll: LatLng, vertexDrawable: a, midpointDrawable: a) {
        if (MapFragment.googleMap != null) {
            // draggable vertex marker centered on the point
            val vertexOptions = k()
            vertexOptions.U(ll)
            vertexOptions.j = 0.5f
            vertexOptions.k = 0.5f
            vertexOptions.l_2 = true
            vertexOptions.p = 0.5f
            vertexOptions.q = 1.0f
            vertexOptions.i = vertexDrawable
            var marker: j = MapFragment.googleMap!!.a(vertexOptions)
            // The value passed is the marker's position in vertexMarkers, which matches list order
            // because redraw clears the list before adding.
            marker.i(vertexMarkers.lastIndex + 1)
            vertexMarkers.add(marker)

            if (vertexMarkers.size > 1) {
                val midpoint = d.k.h.a.a.h(vertexMarkers[vertexMarkers.lastIndex - 1].a(), ll, 0.5)
                // fixed midpoint marker between the last two vertices
                val midpointOptions = k()
                midpointOptions.U(midpoint)
                midpointOptions.j = 0.5f
                midpointOptions.k = 0.5f
                midpointOptions.l_2 = false
                midpointOptions.i = midpointDrawable
                marker = MapFragment.googleMap!!.a(midpointOptions)
                // Numbered by its position in midpointMarkers, which equals the index of the
                // vertex it follows.
                marker.i(midpointMarkers.lastIndex + 1)
                midpointMarkers.add(marker)
            }
        }
    }

    /**
     * With fewer than two entries the point is appended; otherwise it goes before the last entry,
     * which stays at the end, so [P0,P1,P0] plus X gives [P0,P1,X,P0]. With no polygon yet, a new
     * one is built from currentData and this point and becomes currentPolygon.
     */
    fun addPoint(ll: LatLng) {
        if (currentPolygon != null) {
            var points: MutableList<LatLng>? = currentPolygon?.a()
            if ((points?.size ?: 2) < 2) { //first-two points workaround
                points?.add(ll)
            } else {
                points?.add(points.size - 1, ll)
            }

            currentPolygon?.d(points)
        } else {
            // The created polygon also gets App.density through C0, and a RemoteException is
            // rethrown wrapped in q_2.
            val polygon: m? = MapFragment.googleMap?.b(currentData.toPolygonOptions(ll))
            if (polygon != null) {
                try {
                    polygon.a.C0(App.density)
                } catch (e: RemoteException) {
                    throw q_2(e)
                }
            }
            currentPolygon = polygon
        }

        redraw()
    }

    /**
     * Refreshes the measurement text, then drops all markers and rebuilds them from the current
     * list, so the stored marker indices follow list order again.
     */
    private fun redraw() {
        (view.findFragment<MapFragment>().requireView().findViewById(R.id.tvMeasure) as TextView)?.showMeasure(currentPolygon)

        // Vertex and midpoint icons pass the polygon colour at full alpha and white in swapped
        // order, at scale 0.8 and 0.4.
        val vertexDrawable: a = l.K(
                MarkerIcons.createMarkerBitmap(activity,
                        Color.WHITE, MapUtils.withAlpha(currentData.color, 0xFF), 0.8f)
        )

        val midpointDrawable: a = l.K(
                MarkerIcons.createMarkerBitmap(activity,
                        MapUtils.withAlpha(currentData.color, 0xFF), Color.WHITE, 0.4f)
        )

        for (marker in vertexMarkers) {
            marker?.e()
        }
        for (marker in midpointMarkers) {
            marker?.e()
        }
        vertexMarkers.clear()
        midpointMarkers.clear()

        currentPolygon?.a()?.forEachIndexed() { index, point ->

            var points: MutableList<LatLng>? = currentPolygon?.a()
            // The last entry gets no marker unless it is the only one: [P0,P1,P2,P0] gets markers
            // for entries 0 to 2, and [P0] one marker for entry 0.
            if (currentPolygon != null && points != null && index == points.lastIndex && index != 0) //hide last point that stay's after closing Poly
                return@forEachIndexed
                addVertexMarker(point, vertexDrawable, midpointDrawable)

        }
    }

    /**
     * Shared by every PolygonDrawer and the static drawing methods: currentData and currentPolygon
     * hold the polygon being edited, and polygonsOnMap holds the saved ones on the map.
     */
    companion object {

        var currentData: PolygonData = PolygonData()
        var currentPolygon: m? = null

        var midpointMarkers: MutableList<j> = arrayListOf()
        var vertexMarkers: MutableList<j> = arrayListOf()

        var polygonsOnMap: MutableList<m> = arrayListOf()

        /**
         * Loads every stored polygon through the DAO and draws them; as a suspend function it must
         * run inside a coroutine.
         */
        suspend fun clearAndDrawAllFromDB(activity: Activity) {
            polygonsOnMap.forEach { poly ->
                poly?.c()
            }
            polygonsOnMap.clear()

            val all = App.database.polygonDao().getAll()
            drawPolygons(activity, all)
        }

        /**
         * currentData is set to each entry in turn because toPolygonOptions and getPoints are
         * called on it. Each polygon starts at LatLng(0.0, 0.0), and d then replaces its list.
         * Entries are skipped without a map. Afterwards currentData and currentPolygon are reset,
         * so a call during editing drops the unsaved editing state.
         */
        fun drawPolygons(context: Context, dataList: List<PolygonData>) {

            polygonsOnMap.forEach { poly ->
                poly?.c()
            }
            polygonsOnMap.clear()

            dataList.forEach { polygonData ->
                currentData = polygonData
                var polygon: m? = null
                if (MapFragment.googleMap != null) {
                    polygon = MapFragment.googleMap!!.b(currentData.toPolygonOptions(LatLng(0.0, 0.0)))
                    try {
                        polygon.a.C0(App.density)
                    } catch (e: RemoteException) {
                        throw q_2(e)
                    }
                    polygon.d(currentData.getPoints())
                    // A copy is attached, so later field assignments on currentData do not change
                    // the attached data.
                    val tagData = currentData.copy()
                    try {
                        polygon.a.k(d_2(tagData))
                    } catch (e: RemoteException) {
                        throw q_2(e)
                    }
                    polygonsOnMap.add(polygon)
                }
                currentPolygon = polygon
            }

            currentData = PolygonData()
            currentPolygon = null
        }
    }

    /**
     * which picks the action, and owner supplies the activity, the inputs and addPoint.
     */
    class ButtonListener(val which: Int, val owner: PolygonDrawer) : View.OnClickListener {

        override fun onClick(v: View?) {

            when (which) {
                0 -> {
                    val dialog = ColorPickerDialog(owner.activity)
                    dialog.show(v as ImageButton)
                }
                1 -> {
                    if (MapFragment.googleMap != null) {
                        // The new point is the LatLng in googleMap's g().f.
                        val centerCoord =  MapFragment.googleMap!!.g().f
                        owner.addPoint(centerCoord)
                    }
                }
                // Title and snippet are read first, so both the saved row and the attached copy
                // carry them.
                2 -> {// stop drawing
                    if (currentPolygon != null) {
                         currentData.title = owner.titleEdit.text.toString()
                         currentData.snippet = owner.snippetEdit.text.toString()

                        // A polygon is saved only when the list has more than 3 entries. Otherwise
                        // it is removed from the map without a database write.
                        if (currentPolygon!!.a().size > 3) {//actually its 4 but one is removed
                            // The stored points come from h.r applied to the full list read from
                            // currentPolygon.
                            currentData.points = h.r(currentPolygon!!.a())
                            // An existing uuid keeps its time; otherwise the polygon gets the
                            // current time and a random UUID.
                            if (currentData.uuid == "") {
                                currentData.time = System.currentTimeMillis()
                                currentData.uuid = UUID.randomUUID().toString()
                            }
                            var tagData = currentData.copy()
                            try {
                                currentPolygon!!.a.k(d_2(tagData))
                            } catch (e: RemoteException) {
                                throw q_2(e)
                            }
                            polygonsOnMap.add(currentPolygon!!)
                            // Kept in a local because currentData is replaced below, possibly
                            // before the launched insert runs.
                            val savedData = currentData
                            owner.launch { App.database.polygonDao().insert(savedData) }
                        } else {
                            currentPolygon!!.c()
                        }
                    }

                    // The reset runs whether or not anything was saved, and redraw then leaves no
                    // markers because currentPolygon is null.
                    currentData = PolygonData()
                    currentPolygon = null
                    owner.titleEdit.clearFocus()
                    owner.titleEdit.setText("")
                    owner.snippetEdit.clearFocus()
                    owner.snippetEdit.setText("")

                    owner.redraw()

                    owner.cancelButton.callOnClick()
                }
            }
        }
    }
}
