/*
 * Runs an interactive line editor on the map held in MapFragment.googleMap. Map clicks and the add
 * button append points, vertex markers move or delete their point, and clicking a midpoint marker
 * inserts a point. All editing state (polyline, current and the two marker lists) lives in the
 * companion object, so every PolylineDrawer instance shares it. redraw() rebuilds the markers from
 * the edited line's point list after each change, and each marker's tag is an index into that
 * list. The OK button stores a line with two or more points through the dao and then resets the
 * editing state.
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
import app.map.MapFragment
import app.animation.MarkerIcons
import app.map.dialog.ColorPickerDialog
import app.map.model.PolylineData
import app.map.util.showMeasure
import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.hawkmap.R
import d.k.b.c.c.l
import d.k.b.c.h.b
import d.k.b.c.h.i.f
import d.k.b.c.h.i.j
import d.k.b.c.h.i.k
import d.k.b.c.h.i.o_2
import d.k.b.c.h.i.p_2
import d.k.b.c.h.i.q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class PolylineDrawer(
    val activity: Activity,
    val view: View
) : CoroutineScope {
    /**
     * Parent of every coroutine launched from this scope, so cancelling it also cancels any insert
     * still pending from the OK button.
     */
    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    val btnAdd = view.findViewById<ImageButton>(R.id.btnAdd)
    val btnImagePick = view.findViewById<ImageButton>(R.id.btnImagePick)
    val btnEditOk = view.findViewById<ImageButton>(R.id.btnEditOk)
    val btnColor = view.findViewById<ImageButton>(R.id.btnColor)
    val editTitle = view.findViewById<AppCompatEditText>(R.id.etEditTitle)
    val editSnippet = view.findViewById<AppCompatEditText>(R.id.etEditSnippet)
    val btnEditCancel = view.findViewById<ImageButton>(R.id.btnEditCancel)

    companion object {
        // Lines kept on the map; drawAll and the OK handler add to it, and clearAndDrawAllFromDB
        // calls c() on each entry before emptying it.
        val polylinesOnMap = mutableListOf<o_2>()
        // Line under edit, or null when none; addPoint creates it on the first point and the OK
        // handler sets it back to null.
        var polyline: o_2? = null
        var trackPolyline: o_2? = null

        // Data for the line under edit; drawAll points it at each stored item in turn, then resets
        // it to a fresh PolylineData.
        var current: PolylineData = PolylineData()

        // Rebuilt by redraw: for n points there are n vertex markers and n-1 midpoint markers, and
        // midpoint i sits between points i and i+1.
        val midpointMarkers = mutableListOf<j>()
        val vertexMarkers = mutableListOf<j>()

        // Extends the edited line, or creates it from current.toPolylineOptions(latLng) when there
        // is none. If the map is null, polyline stays null and redraw shows no markers.
        @JvmStatic
        fun addPoint(drawer: PolylineDrawer, latLng: LatLng) {
            with(polyline) {
                if (this != null) {
                    val points = a()
                    points?.add(latLng)
                    polyline?.d(points)
                } else {
                    polyline = MapFragment.googleMap?.c(current.toPolylineOptions(latLng))?.apply {
                        // line width
                        try {
                            // For example, a density of 3 gives a width of 6.
                            a.x3(2 * App.density)
                        } catch (e: RemoteException) {
                            throw q_2(e)
                        }
                    }
                }
                drawer.redraw()
            }
        }

        // Calls c() on every tracked line, then redraws all rows read through the dao; being
        // suspend, it must run inside a coroutine.
        suspend fun clearAndDrawAllFromDB(activity: Activity) {
            polylinesOnMap.forEach { it.c() }
            polylinesOnMap.clear()
            val dao = App.database.polylineDao()
            dao.getAll().let {
                drawAll(activity, it)
            }
        }

        // Makes current the item for each pass so toPolylineOptions reads its data. The starting
        // LatLng(0.0, 0.0) is followed by passing current.points to d(), and each line is given a
        // copy of its data and tracked in polylinesOnMap.
        fun drawAll(context: Context, dataList: List<PolylineData>) {
            dataList.forEach {
                current = it
                polyline = MapFragment.googleMap?.c(
                    current.toPolylineOptions(LatLng(0.0, 0.0))
                )?.apply {
                    // Any uuid containing "track" takes this branch, so such lines get the
                    // two-entry pattern and no width.
                    if (it.uuid.contains("track"))
                        // dotted pattern
                        try {
                            a.w2(listOf(f(), f()))
                        } catch (e: RemoteException) {
                            throw q_2(e)
                        }
                    else
                        // line width
                        try {
                            a.x3(2 * App.density)
                        } catch (e: RemoteException) {
                            throw q_2(e)
                        }
                }?.also { line ->
                    line.d(current.points)
                    line.e(current.copy())
                    polylinesOnMap.add(line)
                }

            }
            // Without this reset, the next addPoint would extend the last stored line instead of
            // creating a new one.
            current = PolylineData()
            polyline = null
        }

        // Draws a separate magenta line with the same two-entry pattern used for track items. It
        // is not added to polylinesOnMap, so clearAndDrawAllFromDB does not touch it.
        fun createTrackPolyline(points: List<LatLng>) {
            trackPolyline = MapFragment.googleMap?.c(p_2().apply {
                h = Color.MAGENTA
                o = 2
                p = listOf(f(), f())
                U(points)
            })
        }
    }

    /**
     * Fills the fields from current, which can still hold an unfinished edit from another drawer
     * because the state is shared. It then registers the button and map listeners.
     */
    init {
        btnColor.setColorFilter(current.color)
        editTitle.setText(current.title)
        editSnippet.setText(current.snippet)
        redraw()
        btnColor.setOnClickListener {
            ColorPickerDialog(activity).pickColor(it as ImageButton)
        }
        // Adds target from the value g() returns, so this button needs no click position.
        btnAdd.setOnClickListener {
            MapFragment.googleMap?.g()?.run {
                addPoint(this@PolylineDrawer, target)
            }
        }
        btnEditOk.setOnClickListener {
            // With no line under edit, only the reset below runs.
            polyline?.let {
                current.title = editTitle.text.toString()
                current.snippet = editSnippet.text.toString()
                // A line with fewer than two points is not stored and is removed from the map. The
                // editing state below is still reset either way.
                if (it.a().size > 1) {
                    current.points = it.a()
                    // An empty uuid marks a new line, so time and uuid are set only once. A line
                    // that already has a uuid keeps both.
                    if (current.uuid == "") {
                        current.time = System.currentTimeMillis()
                        current.uuid = UUID.randomUUID().toString()
                    }
                    it.e(current.copy())
                    polylinesOnMap.add(it)
                    // Held in a local because the launched block runs after current has been
                    // replaced below, and it must still insert this data.
                    val savedData = current
                    launch {
                        val dao = App.database.polylineDao()
                        dao.insert(savedData)
                    }
                } else {
                    it.c()
                }
            }
            polyline = null
            current = PolylineData()

            editTitle.clearFocus()
            editTitle.setText("")
            editSnippet.clearFocus()
            editSnippet.setText("")

            redraw()

            // Runs btnEditCancel's click handler after the state has already been reset.
            btnEditCancel.callOnClick()
        }

        // A map click adds the clicked position the same way the add button does.
        MapFragment.googleMap?.l(object : b.i {
            override fun n(latLng: LatLng) =
                addPoint(
                    this@PolylineDrawer,
                    latLng
                )
        })

        MapFragment.googleMap?.n(
            object : b.l {
                override fun f(marker: j?) {}

                override fun c(marker: j?) {}

                // Only handles vertex markers whose tag is set. The tag is the point index, so
                // that point is replaced with marker.a() and the measure text is refreshed.
                override fun g(marker: j?) {
                    if (vertexMarkers.contains(marker)) {
                        if (marker!!.c() != null) {
                            val index = (marker.c()) as Int
                            val polyline2Edit = polyline?.a()
                            polyline2Edit?.set(
                                index,
                                marker.a()
                            )

                            polyline?.d(polyline2Edit)

                            val tvMeasure = view.findFragment<MapFragment>().findViewCached(R.id.tvMeasure) as TextView
                            tvMeasure.showMeasure(polyline)

                            // Update neighbor
                            if (index > 0)
                                midpointMarkers[index - 1].g(
                                    d.k.h.a.a.h(
                                        polyline2Edit?.get(index - 1),
                                        polyline2Edit?.get(index),
                                        0.5
                                    )
                                )
                            // If the list is null, the fallback of 0 makes this false.
                            if (index < (polyline2Edit?.lastIndex ?: 0))
                                midpointMarkers[index].g(
                                    d.k.h.a.a.h(
                                        polyline2Edit?.get(index),
                                        polyline2Edit?.get(index + 1),
                                        0.5
                                    )
                                )
                        }
                    }
                }
            })

        MapFragment.googleMap?.m(object : b.k {
            // Midpoint markers insert a point, vertex markers delete one, and any other marker
            // moves the camera; true is returned in every case.
            override fun b(marker: j): Boolean {
                if (midpointMarkers.contains(marker))
                    if (marker.c() != null) {
                        val index = (marker.c()) as Int // for marker, index is same with seg num
                        val polyline2Edit = polyline?.a()
                        // Grows the list by one, shifts the later entries right, then writes the
                        // new point. Example: [A,B,C] with midpoint 0 and value M becomes
                        // [A,B,C,C], then the loop (i = 3 down to 2) gives [A,B,B,C], then set(1,
                        // M) gives [A,M,B,C].
                        polyline2Edit?.run {
                            add(marker.a())
                            for (i in lastIndex downTo index + 2)
                                set(i, get(i - 1))
                            set(index + 1, marker.a())
                        }
                        polyline!!.d(polyline2Edit)
                        redraw()
                        return true
                    }
                // Removes the clicked vertex's point, and redraw renumbers the remaining tags. A
                // line left with fewer than two points is dropped when OK is pressed.
                if (vertexMarkers.contains(marker)) {
                    if (marker.c() != null) {
                        val index = (marker.c()) as Int
                        val polyline2Edit = polyline?.a()
                        polyline2Edit?.run {
                            removeAt(index)
                        }
                        polyline?.let {
                            it.d(polyline2Edit)
                        }
                        redraw()
                        return true
                    }
                }

                // move the camera to the clicked marker
                MapFragment.googleMap?.let { map ->
                    val update = try {
                        l.J2().u4(marker.a())
                    } catch (e: RemoteException) {
                        throw q_2(e)
                    }
                    Objects.requireNonNull(update, "null reference")
                    try {
                        map.a.X4(update)
                    } catch (e: RemoteException) {
                        throw q_2(e)
                    }
                }

                // Also returned when the map is null.
                return true
            }
        })

    }

    /**
     * Refreshes the measure text, calls e() on every marker, clears both lists and rebuilds them
     * from polyline's points in order. Vertex and midpoint icons pass white and current.color in
     * opposite order.
     */
    fun redraw() {
        val tvMeasure = view.findFragment<MapFragment>().findViewCached(R.id.tvMeasure) as TextView
        tvMeasure.showMeasure(polyline)

        val vertexIcon =
            l.K(MarkerIcons.factory.createBitmap(activity, Color.WHITE, current.color, 0.8f))

        val midpointIcon =
            l.K(MarkerIcons.factory.createBitmap(activity, current.color, Color.WHITE, 0.4f))

        vertexMarkers.forEach {
            it.e()
        }
        midpointMarkers.forEach {
            it.e()
        }
        vertexMarkers.clear()
        midpointMarkers.clear()

        polyline?.a()
            ?.forEach { latLng ->
                MapFragment.googleMap?.let { map ->
                    val marker = map.a(
                        k().apply {
                            U(latLng)
                            j = 0.5f
                            k = 0.5f
                            l_2 = true
                            i = vertexIcon
                        }
                    )
                    // the tag holds the point index
                    marker.i(vertexMarkers.lastIndex + 1)
                    vertexMarkers.add(marker)
                    // From the second point on, a midpoint marker is placed between the previous
                    // vertex and this point. Segment i therefore joins points i and i+1, which the
                    // click and g handlers rely on.
                    if (vertexMarkers.size > 1) {
                        val middle = d.k.h.a.a.h(
                            vertexMarkers[vertexMarkers.lastIndex - 1].a(),
                            latLng,
                            0.5
                        )
                        val midpointMarker = map.a(
                            k().apply {
                                U(middle)
                                j = 0.5f
                                k = 0.5f
                                l_2 = false
                                i = midpointIcon
                            }
                        )
                        // the tag holds the segment index
                        midpointMarker.i(midpointMarkers.lastIndex + 1)
                        midpointMarkers.add(midpointMarker)
                    }
                }
            }
    }
}
