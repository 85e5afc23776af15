/*
 * Lets the user draw and edit one polygon on the shared Google map, and saves it to the app
 * database. The constructor fills the edit panel from the shared polygonData and sets the map
 * listeners. Taps and the add button append vertices through draw, corner markers drag or delete
 * vertices, and center markers insert a midpoint vertex. Every change ends in refreshDots, which
 * rebuilds all helper markers. State lives in the companion, so it outlives a single drawer: the
 * edited polygon, its record, the marker lists and every saved polygon on the map.
 */
package com.drabelor.hawkmap.drawer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.findFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.SphericalUtil
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.ColorPicker
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.util.Zhd
import com.drabelor.hawkmap.util.setAlpha
import com.drabelor.hawkmap.util.writeMeasures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class PolygonDrawer(val context: Activity, val view: View) : CoroutineScope {

    val btnAdd = view.findViewById<ImageButton>(R.id.btnAdd)
    val btnImage = view.findViewById<ImageButton>(R.id.btnImagePick)
    val btnSave = view.findViewById<ImageButton>(R.id.btnEditOk)
    val btnColor = view.findViewById<ImageButton>(R.id.btnColor)
    val etTitle = view.findViewById<AppCompatEditText>(R.id.etEditTitle)
    val etSnippet = view.findViewById<AppCompatEditText>(R.id.etEditSnippet)
    val btnCancel = view.findViewById<ImageButton>(R.id.btnEditCancel)

    /**
     * Parent job of the database saves launched here; coroutineContext pairs it with the main
     * dispatcher.
     */
    private val job = Job()

    init {
        btnImage.visibility = View.GONE

        // The panel shows whatever record polygonData holds at construction, so a drawer opened on
        // a loaded polygon starts with its color and text filled in.
        btnColor.setColorFilter(polygonData.color)

        etTitle.setText(polygonData.title)
        etSnippet.setText(polygonData.snippet)

        refreshDots()

        btnColor.setOnClickListener {
            val picker = ColorPicker(context)
            picker.show(it as ImageButton)
        }

        // Adds the point under the camera's center, the same as tapping the map there.
        btnAdd.setOnClickListener {
            MapFragment.googleMap?.let {
                draw(it.cameraPosition.target)
            }
        }

        btnSave.setOnClickListener {
            currentPolygon?.let {
                polygonData.title = etTitle.text.toString()
                polygonData.snippet = etSnippet.text.toString()

                // The code keeps the first vertex repeated at the end of the points, so four
                // points means three corners.
                if (it.points.size > 3) { //cancel if not enough points to create a polygon
                    polygonData.encodedPoints = it.points

                    if (polygonData.uuid == "") {
                        polygonData.time = System.currentTimeMillis()
                        polygonData.uuid = UUID.randomUUID().toString()
                    }

                    // The tag holds a snapshot of the saved record; cancel uses it to restore this
                    // polygon instead of removing it.
                    it.tag = polygonData.copy()

                    if (it !in all) all.add(it)
                    // capture the data now, clear() replaces polygonData before the coroutine runs
                    val pl = polygonData
                    launch {
                        App.db.polygonDao().insertAll(pl.copy())
                    }
                }
            }

            // A refused draft leaves the map (an edited one gets its saved state back) before clear()
            // lets go of it.
            cancel()
            clear()
            refreshDots()
            btnCancel.callOnClick()
        }

        // These setters replace any listeners the map already had, so each new drawer takes over
        // map taps, drags and marker clicks.
        MapFragment.googleMap?.setOnMapClickListener {
            draw(it)
        }

        MapFragment.googleMap?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(m: Marker) {

            }

            override fun onMarkerDrag(m: Marker) {
                // A corner marker's tag is the index of the vertex it stands for.
                if (cornerPoints.contains(m) && m.tag != null) {
                    var index = m.tag as Int
                    if (centerPoints.contains(m))
                        index++
                    val points = currentPolygon?.points
                    // The closing copy of the first vertex is dropped before the moved vertex is
                    // written back.
                    if ((points?.size ?: 1) > 1) points?.removeAt(points.lastIndex)
                    points?.set(index, m.position)
                    if (points != null) currentPolygon?.points = points
                    val mapsFrag = view.findFragment<MapFragment>()
                    mapsFrag.binding.tvMeasure.writeMeasures(currentPolygon)

                    // Center marker i sits halfway between vertices i and i+1. Moving vertex 2
                    // shifts center 1 and center 2, and the edge back to vertex 0 has no center
                    // marker.
                    if (!centerPoints.contains(m)) {
                        if (index > 0) centerPoints[index - 1].position =
                            SphericalUtil.interpolate(
                                points?.get(index - 1),
                                points?.get(index),
                                0.5
                            )
                        if (index < (points?.lastIndex ?: 0)) centerPoints[index].position =
                            SphericalUtil.interpolate(points?.get(index), points?.get(index + 1), 0.5)
                    }
                }
            }

            override fun onMarkerDragEnd(m: Marker) {

            }
        })

        MapFragment.googleMap?.setOnMarkerClickListener {
            // A center marker's tag is the index of the vertex before its edge, so clicking it
            // turns the midpoint into a new vertex right after that one.
            if (centerPoints.contains(it) && it.tag != null) {
                val currentPos = it.tag as Int

                val points = currentPolygon?.points
                if (points != null) {
                    points.removeAt(points.lastIndex)
                    points.add(it.position)

                    // The closing point is replaced by a spare slot at the end, the tail shifts
                    // right and the midpoint fills the gap. For example, A,B,C with center 0
                    // clicked becomes A,M,B,C.
                    for (i in points.lastIndex downTo currentPos + 1)
                        points[i] = points[i - 1]
                    points[currentPos + 1] = it.position
                    currentPolygon!!.points = points
                }
                refreshDots()
            }

            // Clicking a corner deletes that vertex, then the closing copy is dropped and the
            // shorter ring is written back.
            if (cornerPoints.contains(it) && it.tag != null) {
                val currentPos = it.tag as Int
                val points = currentPolygon?.points
                points?.removeAt(currentPos)

                if (points?.lastIndex != -1) {
                    points?.removeAt(points.lastIndex)
                    if (points != null) currentPolygon?.points = points
                } else {
                    currentPolygon?.points?.clear()
                }
                refreshDots()
            }
            // Returning true consumes the click, so the map neither opens an info window nor moves
            // the camera for these markers.
            true
        }
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        /**
         * Helper markers for the polygon being edited, each tagged with its index in its own list;
         * refreshDots rebuilds both lists.
         */
        private val centerPoints = arrayListOf<Marker>()
        private val cornerPoints = arrayListOf<Marker>()

        /**
         * This record feeds the panel, the new polygon's options and the marker colors.
         */
        var polygonData = PolygonData()
        var currentPolygon: Polygon? = null
        /**
         * Every saved polygon drawn on the map, each tagged with a copy of its PolygonData.
         */
        var all: MutableList<Polygon> = arrayListOf()

        /**
         * Ends an edit: a polygon whose tag holds saved data gets that data applied back, an
         * unsaved draft is taken off the map, and all helper markers go. Nothing happens when no
         * polygon is being edited.
         */
        fun cancel() {
            currentPolygon?.let {
                val data = it.tag

                if (data is PolygonData)
                    data.applyToPolygon(it)
                else
                    it.remove()
                currentPolygon = null
                cornerPoints.forEach { mark ->
                    mark.remove()
                }

                centerPoints.forEach { mark ->
                    mark.remove()
                }

                cornerPoints.clear()
                centerPoints.clear()
            }
        }

        /**
         * Removes every polygon in all from the map before drawing the database rows, so none
         * appears twice.
         */
        suspend fun clearAndDrawAllFromDB(act: Activity) {
            all.forEach {
                it.remove()
            }

            all.clear()

            val query = App.db.polygonDao().getAll()

            drawAll(act, query)
        }

        /**
         * Uses polygonData and currentPolygon while building each polygon, and leaves both empty
         * afterwards.
         */
        fun drawAll(context: Context, dataList: List<PolygonData>) {
            dataList.forEach { data ->
                polygonData = data

                // getOptions is given LatLng(0.0, 0.0), and the outline is then replaced by the
                // record's decoded points.
                currentPolygon = MapFragment.googleMap?.addPolygon(polygonData.getOptions(LatLng(0.0, 0.0)))?.also { pol ->
                    pol.strokeWidth = App.dpi
                    pol.points = polygonData.decodedPoints
                    pol.tag = polygonData.copy()
                    all.add(pol)
                }
            }

            polygonData = PolygonData()
            currentPolygon = null
        }

        /**
         * Stores the picked color in the record and recolors the edited polygon, if any.
         */
        fun updateColor(col: Int) {
            polygonData.color = col
            polygonData.applyColor(currentPolygon)
        }
    }

    /**
     * Adds a corner marker at ll and, from the second corner on, a center marker halfway from the
     * previous corner. Each tag is the marker's index in its list, so center i lies between
     * corners i and i+1.
     */
    fun addHelperDots(ll: LatLng, icCorner: BitmapDescriptor?, icCenter: BitmapDescriptor?) {
        val googleMap = MapFragment.googleMap ?: return
        val corner = googleMap.addMarker(
            MarkerOptions()
            .position(ll)
            .anchor(0.5f, 0.5f)
            .draggable(true)
            .infoWindowAnchor(.5f, 1f)
            .icon(icCorner)
        )?.also {
            it.tag = cornerPoints.lastIndex + 1
        }
        corner?.let { cornerPoints.add(it) }

        if (cornerPoints.size > 1) {
            val center = googleMap.addMarker(
                MarkerOptions()
                .position(SphericalUtil.interpolate(cornerPoints[cornerPoints.lastIndex - 1].position, ll, 0.5))
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(icCenter)
            )?.also {
                it.tag = centerPoints.lastIndex + 1
            }
            center?.let { centerPoints.add(it) }
        }
    }

    /**
     * Drops only the references to the edited polygon and its record, not the shape on the map;
     * cancel must run first to restore or remove it.
     */
    fun clear() {
        currentPolygon = null
        polygonData = PolygonData()
        etTitle.clearFocus()
        etTitle.setText("")
        etSnippet.clearFocus()
        etSnippet.setText("")
    }

    /**
     * With two or more points the last is the closing copy, so new vertices go just before it:
     * A,B,C,A plus D gives A,B,C,D,A. Without a polygon, a new one starts at ll.
     */
    fun draw(ll: LatLng) {
        currentPolygon?.let {
            val points = it.points
            if (points.size < 2)
                points.add(ll)
            else
                points.add(points.size - 1, ll)
            it.points = points
        } ?: run {
            currentPolygon = MapFragment.googleMap?.addPolygon(polygonData.getOptions(ll)).also { pol ->
                pol?.strokeWidth = App.dpi
            }
        }
        refreshDots()
    }

    /**
     * Updates the measurement text, then redraws all helper markers in the record's color at full
     * alpha, which keeps their tags equal to vertex indices after any insert or delete.
     */
    fun refreshDots() {
        val mapsFrag = view.findFragment<MapFragment>()
        mapsFrag.binding.tvMeasure.writeMeasures(currentPolygon)

        val cornerIcon = BitmapDescriptorFactory.fromBitmap(
            Zhd.createDot(
                context,
                Color.WHITE,
                polygonData.color.setAlpha(255),
                0.8f
            )
        )
        val centerIcon = BitmapDescriptorFactory.fromBitmap(
            Zhd.createDot(
                context,
                polygonData.color.setAlpha(255),
                Color.WHITE,
                0.4f
            )
        )

        cornerPoints.forEach { it.remove() }
        centerPoints.forEach { it.remove() }

        cornerPoints.clear()
        centerPoints.clear()

        // The last point is skipped as the closing copy unless it is index 0, so a one-point
        // polygon still gets its corner. A,B,C,A yields corners A,B,C and centers on AB and BC.
        currentPolygon?.points?.forEachIndexed { index, latLng ->
            if ((currentPolygon?.points?.let { index != it.lastIndex } ?: true) || index == 0)
                addHelperDots(latLng, cornerIcon, centerIcon)
        }
    }
}
