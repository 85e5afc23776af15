/*
 * Lets the user place, move, restyle and save map markers, keeping the editing state in companion
 * fields that every MarkerDrawer instance shares. The constructor fills the edit fields from
 * currentData and routes four buttons to one listener class that switches on an index. Add creates
 * a marker at the camera target or moves the selected one there. OK writes the edit fields into
 * currentData and the marker, tags the marker with a copy, inserts or updates its row, and then
 * resets the editing state. updateMarkerIcon styles selectedMarker from currentData, so callers
 * set both first, as drawMarkers does for each stored record; remote icons load on a separate
 * thread and are applied on the UI thread.
 */
package app.drawer.circle

import android.app.Activity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.drabelor.App
import com.drabelor.hawkmap.R
import app.animation.BounceAnimation
import app.animation.LinearMarkerListener
import app.animation.MapUtils
import app.coordinates.format.SettingsFragment
import app.map.MapFragment
import app.map.model.MarkerData
import app.coordinates.icon.IconPickerDialog
import app.color.ColorPickerDialog
import util.geohash.GeoHashUtils
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.URL
import java.util.ArrayList
import java.util.UUID

class MarkerDrawer(context: Activity, view: View): CoroutineScope {
    private val activity = context
    private val rootView = view
    private val addButton = rootView.findViewById<ImageButton>(R.id.btnAdd)
    private val iconButton = rootView.findViewById<ImageButton>(R.id.btnIcon)
    private val targetButton = rootView.findViewById<ImageButton>(R.id.btnTarget)
    private val imagePickButton = rootView.findViewById<ImageButton>(R.id.btnImagePick) //looked up but not used yet
    private val okButton = rootView.findViewById<ImageButton>(R.id.btnEditOk)
    private val colorButton = rootView.findViewById<ImageButton>(R.id.btnColor)
    private val titleEdit = rootView.findViewById<AppCompatEditText>(R.id.etEditTitle)
    private val snippetEdit = rootView.findViewById<AppCompatEditText>(R.id.etEditSnippet)
    /**
     * Parent of the coroutines started by launch on this object; with Dispatchers.Main they start
     * on the main thread.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    /**
     * Reads the shared currentData, so a new drawer shows the title, snippet and color left from
     * earlier editing.
     */
    init{
        iconButton.visibility = View.VISIBLE
        targetButton.visibility = View.VISIBLE
        colorButton.setColorFilter(currentData.color)
        titleEdit.setText(currentData.title)
        snippetEdit.setText(currentData.snippet)
        // The index picks the branch in ButtonClickListener.onClick: 0 add or move, 1 color, 2
        // icon, 3 save.
        addButton.setOnClickListener(ButtonClickListener(0, this))
        colorButton.setOnClickListener(ButtonClickListener(1, this))
        iconButton.setOnClickListener(ButtonClickListener(2, this))
        okButton.setOnClickListener(ButtonClickListener(3, this))
    }


    /**
     * One class serves all four buttons; owner gives the branches access to the drawer's activity,
     * views and coroutine scope.
     */
    class ButtonClickListener(private val index: Int, private val owner: MarkerDrawer) : OnClickListener {
        override fun onClick(view: View) {
            when(index) {
                0 -> {
                    // Does nothing until the map is ready.
                    val googleMap = MapFragment.googleMap ?: return
                    val cameraTarget = googleMap.cameraPosition.target
                    // The position is kept as a geohash string and is decoded again with
                    // MapUtils.decodeToLatLng wherever a LatLng is needed.
                    currentData.position = GeoHashUtils.encode(cameraTarget.latitude, cameraTarget.longitude)
                    // A null selection means a new marker is created; otherwise the selected
                    // marker is animated toward the new position.
                    selectedMarker.also {
                        if (it == null) {
                            // Starts with a transparent icon, and updateMarkerIcon then sets the
                            // real one.
                            val marker = googleMap.addMarker(MarkerOptions()
                                    .position(googleMap.cameraPosition.target)
                                    .title(currentData.title)
                                    .snippet(currentData.snippet)
                                    .anchor(0.5f, 1f)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.transparent)))
                            // Must be assigned before updateMarkerIcon, which styles
                            // selectedMarker rather than a passed marker.
                            selectedMarker = marker
                            updateMarkerIcon(owner.activity)
                            selectedMarker?.let {
                                val handler = Handler()
                                val start = SystemClock.uptimeMillis()
                                val interpolator: Interpolator = BounceInterpolator()
                                // Starts the bounce at the current uptime with a 700 ms duration,
                                // run through this handler.
                                handler.post(BounceAnimation(it, start, interpolator, 700, handler))
                            }
                        } else {
                            val to = MapUtils.decodeToLatLng(currentData.position)
                            val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
                            valueAnimator.interpolator = OvershootInterpolator()
                            // A mutable holder, so the update listener can keep the previous
                            // animation progress between frames.
                            val prevAnimProgress = Ref.FloatRef()
                            prevAnimProgress.element = 0f
                            // The deltas are taken once, from where the marker stands before the
                            // animation starts.
                            val deltaLat: Double = to.latitude - it.position.latitude
                            val deltaLng: Double = to.longitude - it.position.longitude
                            valueAnimator.duration = 500
                            valueAnimator.addUpdateListener(LinearMarkerListener(it, prevAnimProgress, deltaLat, deltaLng))
                            valueAnimator.start()
                        }
                    }
                    // Pulses whichever marker is now selected, whether it was just created or
                    // moved.
                    val pulseAnimator: ObjectAnimator? = MapUtils.getPulseAnimator(selectedMarker)
                    pulseAnimator?.start()
                }
                1 -> {
                    // Only colorButton uses index 1, so the clicked view is that ImageButton.
                    ColorPickerDialog(owner.activity).show(view as ImageButton)
                }
                2 -> {
                    IconPickerDialog(owner.iconButton, owner.activity)
                }
                3 -> {
                    // With no selection the saving block is skipped, but the reset below still
                    // runs.
                    selectedMarker?.also {
                        val pulseAnimator: ObjectAnimator? = MapUtils.getPulseAnimator(it)
                        pulseAnimator?.end()
                        MapUtils.getPulseAnimator(it)?.cancel()
                        currentData.title = owner.titleEdit.text.toString()
                        currentData.snippet = owner.snippetEdit.text.toString()
                        it.title = currentData.title
                        it.snippet = currentData.snippet
                        // Snaps the marker to the exact stored position, wherever the overshooting
                        // move animation left it.
                        it.position = MapUtils.decodeToLatLng(currentData.position)
                        updateMarkerIcon(owner.activity)
                        // A null tag marks a marker that has never been saved; it gets a time, a
                        // new uuid, a place in markers and an insert.
                        if (it.tag == null) {
                            currentData.time = System.currentTimeMillis()
                            currentData.uuid = UUID.randomUUID().toString()
                            // A copy, so later edits of currentData do not change the saved tag.
                            it.tag = currentData.copy()
                            markers.add(it)
                            // The coroutine is dispatched after onClick returns, when currentData
                            // has already been cleared below, so it takes its own copy.
                            val insertData = currentData.copy()
                            owner.launch { App.database.markerDao().insertAll(insertData.copy()) }
                        } else {
                            // An already saved marker gets a fresh tag and an update instead of an
                            // insert.
                            it.tag = currentData.copy()
                            val updateData = currentData.copy()
                            owner.launch { App.database.markerDao().updateAll(updateData.copy()) }
                        }
                        App.toast.show("✔")
                    }
                    // Runs even without a selection, so no pulse outlives the editing session.
                    MapUtils.getPulseAnimator(selectedMarker)?.end()
                    MapUtils.getPulseAnimator(selectedMarker)?.cancel()
                    // Ends editing, so the next Add creates a new marker.
                    selectedMarker = null
                    owner.titleEdit.clearFocus(); owner.titleEdit.setText("")
                    owner.snippetEdit.clearFocus(); owner.snippetEdit.setText("")
                    // Color and markerIcon stay, so the next marker starts with the same style.
                    currentData.title = ""; currentData.snippet = ""; currentData.markerImage = ""
                    MapUtils.hideKeyboard(owner.rootView, owner.activity)
                }
            }
        }
    }


    companion object {
        /**
         * The marker that updateMarkerIcon and the add and save branches act on.
         */
        var selectedMarker: Marker? = null
        /**
         * Markers that are tied to stored records; clearAndDrawAllFromDB removes them from the map
         * before redrawing.
         */
        val markers = ArrayList<Marker>()
        val pendingMarkers = ArrayList<Marker>()
        var currentData = MarkerData()


        /**
         * Removes the markers from the map and then empties the list, so the redraw adds no
         * duplicates.
         */
        suspend fun clearAndDrawAllFromDB(activity: Activity) {
            markers.forEach { it.remove() }
            markers.clear()
            drawMarkers(activity, App.database.markerDao().getAll())
        }

        /**
         * For each record, sets it as currentData and draws its marker as selectedMarker, so
         * updateMarkerIcon styles that marker. Here the tag is the record object itself. With no
         * map, no marker is made for that record.
         */
        fun drawMarkers(context: Activity, dataList: List<MarkerData>) {
            dataList.forEach {
                currentData = it
                selectedMarker = MapFragment.googleMap?.let {googleMap ->
                    googleMap.addMarker(MarkerOptions()
                            .position(MapUtils.decodeToLatLng(currentData.position))
                            .title(currentData.title)
                            .snippet(currentData.snippet)
                            .anchor(0.5f, 1f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.transparent)))
                            .also {marker ->
                                marker.tag = currentData
                                markers.add(marker)
                            }
                }
                updateMarkerIcon(context)
            }
            //reset public data object
            currentData = MarkerData()
            // Leaves no marker selected after drawing, so the next Add makes a new one.
            selectedMarker = null
        }


        /**
         * Updates the selected marker's icon from the given icon name and color
         * @param context used to resolve and load the icon resource
         * @param icName icon resource name or an http address, defaults to markerIcon of currentData
         * @param iconColor tint color of the icon, defaults to color of currentData
         */
        fun updateMarkerIcon(context: Activity, icName: String = currentData.markerIcon, iconColor: Int = currentData.color) {
            // Writes the arguments back into currentData, so the defaults of later calls and the
            // saved data use them.
            currentData.markerIcon = icName
            currentData.color = iconColor
            // The code treats 0 as no matching mipmap resource.
            val resId = MapUtils.resIdByName(context, currentData.markerIcon, "mipmap")
            // An address that starts with "http" is tested first, so it is loaded even if a
            // resource of that name exists.
            if (currentData.markerIcon.startsWith("http")) {
                // The task gets the address, color and marker of this call, since the shared
                // fields may change before it runs.
                Thread(ImageLoadTask(context, currentData.markerIcon, currentData.color, selectedMarker)).start()
            } else if (resId != 0 && currentData.markerIcon != "") {
                // Decodes the resource, tints it with the color, and scales it to the marker size
                // from the settings.
                val loadedIcon: Bitmap = BitmapFactory.decodeResource(context.resources, resId)
                val tintedIcon = MapUtils.applyFilter(loadedIcon, currentData.color)
                val resizedIcon = MapUtils.scaleBitmap(tintedIcon, context, SettingsFragment.getMarkerSize())
                selectedMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(resizedIcon)) ?: return
            } else { //no matching icon resource: fall back to the default pin
                val defaultPin = BitmapFactory.decodeResource(context.resources, R.mipmap.normalpin)
                val filteredDefault = MapUtils.applyFilter(defaultPin, currentData.color)
                val resizedDefault: Bitmap = MapUtils.scaleBitmap(filteredDefault, context, SettingsFragment.getMarkerSize())
                selectedMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(resizedDefault)) ?: return
            }
        }


        /**
         * Runs on its own Thread so the download and decode stay off the UI thread. Map changes go
         * back through runOnUiThread.
         */
        class ImageLoadTask(private val activity: Activity, private val address: String, private val color: Int, private val marker: Marker?) : Runnable {
            override fun run() {
                try {
                    val url = URL(address)
                    // Closing the stream also releases the connection, on success or failure.
                    // decodeStream returns null for undecodable data. Passing null to
                    // SetBitmapRunnable then throws, and the catch below handles it.
                    val bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                    // Uses the marker passed in at creation, so the icon goes to the marker that
                    // was selected when loading began.
                    activity.runOnUiThread(SetBitmapRunnable(bitmap, marker))
                } catch (e: Exception) {
                    // Any failure, such as a malformed address, an I/O error or a null bitmap,
                    // falls back to a default marker in the given color.
                    activity.runOnUiThread(SetDefaultIconRunnable(color, marker))
                }
            }

            class SetBitmapRunnable(private val bitmap: Bitmap, private val marker: Marker?) : Runnable {
                override fun run() {
                    marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap)) ?: return
                }
            }
            class SetDefaultIconRunnable(private val color: Int, private val marker: Marker?) : Runnable {
                override fun run() {
                    // The default marker takes the hue of the marker's color.
                    val hsv = floatArrayOf(0f, 0f, 0f)
                    Color.colorToHSV(color, hsv)
                    // For example, Color.RED gives hue 0 and Color.BLUE gives hue 240.
                    marker?.setIcon(BitmapDescriptorFactory.defaultMarker(hsv[0])) ?: return
                }
            }
        }
    }
}
