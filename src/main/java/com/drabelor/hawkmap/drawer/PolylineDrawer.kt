/*
 * Lets the user draw and edit a polyline on the shared GoogleMap and save it to the app database.
 * Map taps and the add button append points to the polyline being edited. refreshDots then
 * rebuilds draggable corner markers on every point and center markers on every segment midpoint.
 * Dragging a corner moves its point, tapping a center marker inserts a point there, and tapping a
 * corner deletes it. The draft polyline, its PolylineData, the helper markers and the list of
 * drawn polylines live in the companion, so every drawer shares them with the static load, cancel
 * and color calls.
 */
package com.drabelor.hawkmap.drawer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.findFragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.ColorPicker
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.hawkmap.util.Zhd
import com.drabelor.hawkmap.util.writeMeasures

import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Wires one editor panel to the map; building it installs the map click, marker drag and marker
 * click listeners, replacing any set before.
 */
class PolylineDrawer(
    private val context: Activity, val view: View
) : CoroutineScope {

    val btnAdd: ImageButton = view.findViewById(R.id.btnAdd)
    val btnImage: ImageButton = view.findViewById(R.id.btnImagePick)
    val btnSave: ImageButton = view.findViewById(R.id.btnEditOk)
    val btnColor: ImageButton = view.findViewById(R.id.btnColor)
    val etTitle: AppCompatEditText = view.findViewById(R.id.etEditTitle)
    val etSnippet: AppCompatEditText = view.findViewById(R.id.etEditSnippet)
    val btnCancel: ImageButton = view.findViewById(R.id.btnEditCancel)

    /**
     * Parent of every coroutine launched from this drawer; see coroutineContext.
     */
    private val job = Job()

    init {
        btnImage.visibility = View.GONE

        // Fields are filled from the shared companion polylineData, so they show whatever data it
        // holds when the drawer is built.
        btnColor.setColorFilter(polylineData.color)
        etTitle.setText(polylineData.title)
        etSnippet.setText(polylineData.snippet)

        // Rebuilds helper markers if a polyline is already being edited; with none, it only clears
        // them and updates the measure text.
        refreshDots()

        btnColor.setOnClickListener {
            ColorPicker(context).show(it as ImageButton)
        }

        btnAdd.setOnClickListener {
            // Adds a point at the map's current camera center; nothing happens if the map or
            // camera position is unavailable.
            MapFragment.googleMap?.cameraPosition?.target?.let { center ->
                draw(center)
            }
        }

        // done button click listener
        // save the polyline and reset title and snippet
        btnSave.setOnClickListener {
            currentPolyline?.let { polyline ->
                polylineData.title = etTitle.text.toString()
                polylineData.snippet = etSnippet.text.toString()

                if (polyline.points.size > 1) {
                    // Only a polyline with at least two points is stored; with fewer, nothing is
                    // written and the cancel call below takes it off the map.
                    polylineData.encodedPoints = polyline.points

                    // Only the first save gives the data a time and a random UUID; later saves of
                    // the same data keep them.
                    if (polylineData.uuid == "") {
                        polylineData.time = System.currentTimeMillis()
                        polylineData.uuid = UUID.randomUUID().toString()
                    }

                    // Tagging with a copy means the following cancel() restores this saved state
                    // instead of removing the polyline, and later changes to the shared
                    // polylineData (such as updateColor) leave the tag alone.
                    polyline.tag = polylineData.copy()

                    // Re-saving an edited polyline that is already listed must not add it twice.
                    if (polyline !in all) all.add(polyline)

                    insertToDatabase(polylineData)
                }
            }
            // A refused draft leaves the map (an edited one gets its saved state back) before clear()
            // lets go of it.
            cancel()
            clear()
            refreshDots()

            // Runs the cancel button's own click handling once the editor has been reset.
            btnCancel.callOnClick()
        }


        // draw polyline on google map click
        MapFragment.googleMap?.setOnMapClickListener { center ->
            draw(center)
        }

        // when dot is dragged we should be update all dots accordingly
        MapFragment.googleMap?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(m: Marker) {
            }

            override fun onMarkerDrag(m: Marker) {
                // The list check skips markers that are not helper dots; the tag holds the
                // corner's index in the polyline's points.
                if (cornerPoints.contains(m) && m.tag != null) {
                    val dragIdx = m.tag as Int

                    val points = currentPolyline?.points
                    points?.set(dragIdx, m.position)

                    // The changed list is written back through points so the map redraws the line.
                    points?.let { currentPolyline?.points = it }

                    view.findFragment<MapFragment>().binding.tvMeasure.writeMeasures(currentPolyline)

                    if (dragIdx > 0) {
                        // centerPoints[k] sits between points k and k+1, so moving corner i moves
                        // centers i-1 and i. Example: dragging corner 2 of four points updates
                        // centers 1 and 2.
                        centerPoints[dragIdx - 1].position = SphericalUtil.interpolate(
                            points?.get(dragIdx - 1),
                            points?.get(dragIdx),
                            0.5
                        )
                    }

                    // The last corner has no following segment; if points is null the bound falls
                    // to 0 and no center moves.
                    if (dragIdx < (points?.lastIndex ?: 0)) {
                        centerPoints[dragIdx].position = SphericalUtil.interpolate(
                            points?.get(dragIdx),
                            points?.get(dragIdx + 1),
                            0.5
                        )
                    }
                }
            }

            override fun onMarkerDragEnd(m: Marker) {
            }
        })

        // when dot is clicked we should adjust zoom level and location
        // if its center dot we should add new dot
        // if its corner dot we should remove selected dot
        MapFragment.googleMap?.setOnMarkerClickListener { m ->
            if (centerPoints.contains(m) && m.tag != null) {
                // A center marker's tag k means it lies between points k and k+1, so the new point
                // goes at index k+1.
                val idx = m.tag as Int

                val points = currentPolyline?.points

                if (points != null) {
                    // The list grows by one at the end, and each point from idx+1 onward is
                    // shifted one slot right. Example: [A,B,C] with center 0 gives [A,B,C,M], then
                    // [A,A,B,C] after the loop, then [A,M,B,C].
                    points.add(m.position)

                    // move middle position
                    val startIdx = points.lastIndex
                    val endIdx = idx + 1

                    if (endIdx <= startIdx) {
                        for (i in startIdx downTo endIdx) {
                            points[i] = points[i - 1]
                        }
                    }

                    // change selected point to center
                    points[endIdx] = m.position
                }

                points?.let { currentPolyline?.points = it }

                // Rebuilding gives every marker a tag that matches its new index.
                refreshDots()

                return@setOnMarkerClickListener true
            }

            if (cornerPoints.contains(m) && m.tag != null) {
                val rmIdx = m.tag as Int

                val points = currentPolyline?.points

                // Deletes the tapped corner's point; refreshDots then re-tags the remaining
                // markers.
                points?.removeAt(rmIdx)
                points?.let { currentPolyline?.points = it }

                refreshDots()

                return@setOnMarkerClickListener true
            }

            // Any other marker only pans the camera to it; returning true stops the map's default
            // marker-click handling.
            MapFragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(m.position))

            true
        }
    }

    // store a copy of the given data in the database
    private fun insertToDatabase(pl: PolylineData) {
        // Runs on the drawer's job with the Main dispatcher and stores a copy, not the shared
        // object itself.
        launch { App.db.polylineDao().insertAll(pl.copy()) }
    }

    // we should draw front and back helper dots
    // front dots are for adding new point
    // back dots are for removing existing point
    @Suppress("SameParameterValue")
    fun addHelperDots(
        ll: LatLng, icCorner: BitmapDescriptor?, icCenter: BitmapDescriptor?
    ) {
        // add corner dot
        MapFragment.googleMap?.addMarker(MarkerOptions().apply {
            position(ll)
            anchor(.5f, .5f)
            draggable(true)
            icon(icCorner)
        })?.let { m ->
            val dots = cornerPoints
            // The tag is the marker's index in cornerPoints, which matches its point's index
            // because refreshDots adds the points in order.
            m.tag = dots.lastIndex + 1
            dots.add(m)
        }

        // if exists more than one point
        // add extra center dot
        if (cornerPoints.size > 1) {
            // interpolate between last point and clicked point
            // interpolation will be center of these points
            SphericalUtil.interpolate(
                cornerPoints[cornerPoints.lastIndex - 1].position, ll, 0.5
            ).let { ip ->
                // add center dot
                MapFragment.googleMap?.addMarker(MarkerOptions().apply {
                    position(ip)
                    anchor(.5f, .5f)
                    draggable(false)
                    icon(icCenter)
                })?.let { centerDot ->
                    val dots = centerPoints
                    // Center tag k marks the segment between corners k and k+1.
                    centerDot.tag = dots.lastIndex + 1
                    dots.add(centerDot)
                }
            }
        }
    }

    /**
     * Resets only the draft state and text fields; it leaves the polyline and markers on the map,
     * which is why the save handler calls cancel first.
     */
    fun clear() {
        currentPolyline = null
        polylineData = PolylineData()

        etTitle.clearFocus()
        etTitle.setText("")
        etSnippet.clearFocus()
        etSnippet.setText("")
    }

    fun draw(ll: LatLng) {
        if (null == currentPolyline) {
            // The first point creates the polyline from the shared data's options, at a width of 2
            // * App.dpi.
            currentPolyline = MapFragment.googleMap?.addPolyline(polylineData.getOptions(ll))?.apply {
                width = 2 * App.dpi
            }
        } else {
            val points = currentPolyline?.points

            points?.add(ll)

            points?.let { currentPolyline?.points = it }
        }

        // remove previous dots and add new dots here
        refreshDots()
    }

    /**
     * Coroutines run on the main thread and belong to this drawer's job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private fun refreshDots() {
        view.findFragment<MapFragment>().binding.tvMeasure.writeMeasures(currentPolyline)

        // Corner icons use white then the polyline color at scale 0.8, while center icons swap the
        // two colors at scale 0.4.
        val cornerScale = 0.8f
        val centerScale = 0.4f

        val col = polylineData.color

        val icCorner = BitmapDescriptorFactory
            .fromBitmap(Zhd.createDot(context, Color.WHITE, col, cornerScale))

        val icCenter = BitmapDescriptorFactory
            .fromBitmap(Zhd.createDot(context, col, Color.WHITE, centerScale))

        // All helper markers are removed and rebuilt from scratch on every change, so their tags
        // always match the current point indices.
        cornerPoints.forEach { d -> d.remove() }
        centerPoints.forEach { d -> d.remove() }

        cornerPoints.clear()
        centerPoints.clear()


        currentPolyline?.points?.forEach { ll ->
            addHelperDots(ll, icCorner, icCenter)
        }
    }

    companion object {
        /**
         * Static lists, so marker state outlives any single drawer and is also cleared by
         * cancel().
         */
        private val centerPoints = ArrayList<Marker>()
        private val cornerPoints = ArrayList<Marker>()

        /**
         * Polylines currently drawn from saved data; save adds to it and clearAndDrawAllFromDB
         * empties it.
         */
        var all = mutableListOf<Polyline>()

        // when started prepare new polyline
        var currentPolyline: Polyline? = null

        var trackPolyline: Polyline? = null

        var polylineData = PolylineData()

        /**
         * Mutates the shared data, so the next save stores the new color.
         */
        fun updateColor(col: Int) {
            polylineData.color = col
            polylineData.applyColor(currentPolyline)
        }

        /**
         * A polyline tagged with PolylineData was saved or loaded, so its stored state is
         * reapplied. An untagged draft is removed from the map. Helper markers are cleared only
         * when a polyline is being edited.
         */
        fun cancel() {
            currentPolyline?.let { cp ->
                if (null != cp.tag && cp.tag is PolylineData) {
                    (cp.tag as PolylineData).applyToPolyline(cp)
                } else {
                    cp.remove()
                }

                currentPolyline = null

                cornerPoints.forEach { m -> m.remove() }
                centerPoints.forEach { m -> m.remove() }

                cornerPoints.clear()
                centerPoints.clear()
            }
        }


        /**
         * Suspends while reading every saved polyline, then replaces the drawn set with the
         * result.
         */
        suspend fun clearAndDrawAllFromDB(act: Activity) {
            for (p in all) {
                p.remove()
            }
            all.clear()

            val dbList = App.db.polylineDao().getAll()
            drawAll(act, dbList)
        }

        fun drawAll(context: Context, dataList: List<PolylineData>) {
            dataList.forEach { data ->
                polylineData = data

                currentPolyline = MapFragment.googleMap?.addPolyline(polylineData.getOptions(LatLng(0.0, 0.0)))?.apply {
                    // Data whose uuid contains "track" is drawn dotted with 20-pixel gaps; all
                    // other data gets the normal width.
                    if(data.uuid.contains("track")) {
                        pattern = mutableListOf(Dot(), Gap(20f))
                    } else {
                        width = 2 * App.dpi
                    }
                    // The point passed to getOptions is overwritten here by the decoded points.
                    points = polylineData.decodedPoints
                    tag = polylineData.copy()
                }

                currentPolyline?.let {
                    all.add(it)
                }
            }

            polylineData = PolylineData()
            currentPolyline = null
        }

        /**
         * Draws a magenta dotted line with round joints, kept only in trackPolyline and not added
         * to all.
         */
        fun createTrackPolyline(points: List<LatLng>) {
            trackPolyline = MapFragment.googleMap?.addPolyline(
                PolylineOptions()
                    .color(Color.MAGENTA).jointType(JointType.ROUND)
                    .pattern(mutableListOf(Dot(), Gap(20f)))
                    .addAll(points)
            )
        }
    }
}
