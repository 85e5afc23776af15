/*
 * Lets the user place, resize, recolour and save one editable map circle, and redraws saved
 * circles from the database. The state lives in the companion object, so it outlives any single
 * CircleDrawer: circleModel holds the values being edited, circle is the map circle under edit,
 * radiusHandle is a draggable marker on its eastern rim, and circles collects the saved circles
 * drawn on the map. Constructing a drawer fills the edit fields from circleModel and wires the
 * buttons to ActionClickListener, which places or moves the circle (0), opens the colour picker
 * (1), or saves and resets (2). The radius changes either by typing or by dragging the handle, and
 * both paths update circleModel and the circle together.
 */
package app.drawer.circle

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.findFragment
import app.animation.MarkerIcons
import app.colorpicker.ColorPickerDialog
import app.geohash.GeoHashUtils
import app.map.MapFragment
import app.map.model.CircleData
import app.map.updateMeasure
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.drabelor.App
import com.drabelor.hawkmap.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.UUID

class CircleDrawer(private val context: Activity, private val view: View) : CoroutineScope {

    /**
     * Coroutines launched on a drawer run on the main thread as children of its job; the getter
     * reads job on each access, so the later declaration of job is not a problem.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        /**
         * Holds the circle under edit; drawAll overwrites it and then replaces it with a fresh
         * CircleData, so a redraw discards any unsaved values.
         */
        var circleModel = CircleData()
        var circle: Circle? = null
        var radiusHandle: Marker? = null
        fun launchUpdate(drawer: CircleDrawer, data: CircleData) {
            drawer.launch {
                App.database.circleDao().insert(data)
            }
        }

        /**
         * Holds every saved circle drawn on the map, so clearAndDrawAllFromDB can remove them from
         * the map before redrawing.
         */
        val circles: MutableList<Circle> = ArrayList()

        /**
         * Removes all tracked circles from the map before loading, so a reload never leaves
         * duplicates; it suspends on the DAO read.
         */
        suspend fun clearAndDrawAllFromDB(activity: Activity) {
            for (c in circles) {
                c.remove()
            }
            circles.clear()
            val dataList = App.database.circleDao().getAll()
            drawAll(activity, dataList)
        }

        /**
         * Each circle is tagged with its own CircleData, and action 2 uses that tag to tell saved
         * circles from new ones; if the map is not ready, nothing is drawn or added to circles.
         */
        fun drawAll(
            context: Context,
            dataList: List<CircleData>,
        ) {
            dataList.forEach { data ->
                circleModel = data
                circle = MapFragment.googleMap?.addCircle(circleModel.toCircleOptions(circleModel.center))?.apply{strokeWidth = App.density}?.also { c -> c.tag = data }?.also { circles.add(it) }
            }
            // Resets the edit state, because the loop left circle and circleModel pointing at the
            // last record drawn.
            circleModel = CircleData()
            circle = null
        }

        class ActionClickListener(
            private val action: Int,
            private val drawer: CircleDrawer,
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                when (action) {
                    // A radius below 1 metre, including the default of 0, counts as not entered.
                    0 -> if (circleModel.radius < 1) {
                        Toast.makeText(
                            drawer.context,
                            drawer.context.getString(R.string.please_enter_radius),
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        // Writes the radius back as whole metres, truncating, so 12.8 shows as
                        // "12".
                        drawer.radiusEdit.setText(circleModel.radius.toInt().toString())

                        MapFragment.googleMap?.let { googleMap ->
                            if (circle == null) {
                                // The first press creates the circle at the camera target; later
                                // presses move the existing circle there.
                                circle = googleMap.addCircle(
                                    circleModel.toCircleOptions(googleMap.cameraPosition.target),
                                ).apply { strokeWidth = App.density }
                            } else {
                                // Moves the existing circle smoothly to the camera target
                                val c = circle!!
                                val newLatLng = googleMap.cameraPosition.target
                                // The value runs from 0 to 100, and each frame moves the centre by
                                // that frame's share of the total. The overshoot makes the value
                                // pass 100 and come back, so the last steps are negative; for
                                // example 0→60→110→100 gives steps 0.6, 0.5 and −0.1, which add up
                                // to 1, so the circle ends exactly on the target.
                                val animation = ValueAnimator.ofFloat(0f, 100f)
                                animation.interpolator = OvershootInterpolator()
                                var previousValue = 0f
                                val latDiff = newLatLng.latitude - c.center.latitude
                                val lngDiff = newLatLng.longitude - c.center.longitude
                                animation.duration = 500L
                                animation.addUpdateListener {
                                    val value = it.animatedValue as Float
                                    val step = (value - previousValue) / 100
                                    previousValue = value
                                    c.center = LatLng(
                                        c.center.latitude + latDiff * step,
                                        c.center.longitude + lngDiff * step,
                                    )
                                    // The handle drawn below moves with the centre, so it stays on
                                    // the rim.
                                    radiusHandle?.position = SphericalUtil.computeOffset(c.center, c.radius, 90.0)
                                }
                                // Runs asynchronously, so the drawMarker call below places the
                                // handle at the old centre, and the update listener then carries
                                // it along.
                                animation.start()
                            }
                        }
                        // Must follow circle creation, because drawMarker returns early while
                        // circle is null.
                        drawer.drawMarker()

                        updateMeasure(
                            drawer.view.findFragment<MapFragment>().requireView()
                                .findViewById<TextView>(R.id.tvMeasure),
                            circle,
                        )
                    }
                    // Opens the colour picker, anchored to the pressed colour button.
                    1 -> ColorPickerDialog(drawer.context).show(view as ImageButton)
                    2 -> {
                        // Only saves when a circle exists, but the reset below always runs.
                        circle?.let { c ->
                            circleModel.title = drawer.titleEdit.text.toString()
                            circleModel.snippet = drawer.snippetEdit.text.toString()
                            circleModel.radius = circle!!.radius
                            // Stores the centre as a geohash string, not as latitude and
                            // longitude.
                            c.center.also {
                                circleModel.position = GeoHashUtils.encode(it.latitude, it.longitude)
                            }
                            // An untagged circle is new: it gets a creation time and a random uuid
                            // and joins circles. A tagged circle keeps circleModel's current time
                            // and uuid.
                            if (c.tag == null) {
                                circleModel.time = System.currentTimeMillis()
                                circleModel.uuid = UUID.randomUUID().toString()
                                // Stores a copy, so clearing or reusing circleModel later does not
                                // change the saved tag.
                                c.tag = circleModel.copy()
                                circles.add(c)
                            } else {
                                c.tag = circleModel.copy()
                            }
                            // Inserts a separate copy on the drawer's main-thread scope; the DAO
                            // call itself does not block this click.
                            launchUpdate(drawer, circleModel.copy())
                        }
                        // Drops the handle and the circle reference; the circle stays on the map,
                        // and only saved circles are tracked in circles.
                        radiusHandle?.remove()
                        radiusHandle = null
                        circle = null
                        drawer.titleEdit.clearFocus()
                        drawer.titleEdit.setText("")
                        drawer.snippetEdit.clearFocus()
                        drawer.snippetEdit.setText("")
                        MarkerDrawer.markerModel.position = ""
                        MarkerDrawer.markerModel.snippet = ""
                        MarkerDrawer.markerModel.title = ""
                        // Hands the rest of closing the editor to the cancel button's own
                        // listener.
                        drawer.cancelButton.callOnClick()
                    }
                }
            }
        }
    }

    private val addButton = view.findViewById<ImageButton>(R.id.btnAdd)
    private val editButton = view.findViewById<ImageButton>(R.id.btnEditOk)
    private val colorButton = view.findViewById<ImageButton>(R.id.btnColor)


    private val titleEdit = view.findViewById<AppCompatEditText>(R.id.etEditTitle)

    private val snippetEdit = view.findViewById<AppCompatEditText>(R.id.etEditSnippet)

    private val radiusEdit = view.findViewById<AppCompatEditText>(R.id.etEditRadius)

    private val diameterLayout = view.findViewById<RelativeLayout>(R.id.rlDiameter)

    private val cancelButton = view.findViewById<ImageButton>(R.id.btnEditCancel)

    private val job = Job()


    /**
     * Restores the editor from circleModel, so an edit in progress survives a new drawer.
     */
    init {
        val iconButton = view.findViewById<ImageButton>(R.id.btnIcon)
        val imagePickButton = view.findViewById<ImageButton>(R.id.btnImagePick)

        diameterLayout.visibility = View.VISIBLE
        colorButton.setColorFilter(circleModel.color)
        titleEdit.setText(circleModel.title)
        snippetEdit.setText(circleModel.snippet)
        // Leaves the radius field empty for the default radius of 0.
        if (circleModel.radius >= 1) {
            radiusEdit.setText(circleModel.radius.toInt().toString())
        }
        // Redraws the handle if a circle is already under edit.
        drawMarker()
        addButton.setOnClickListener(ActionClickListener(0, this))
        colorButton.setOnClickListener(ActionClickListener(1, this))

        radiusEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only typing by the user applies: text set by code during a drag or by action 0
                // happens without focus, so it does not trigger a second update.
                if (radiusEdit.isFocused) {
                    // Empty or non-numeric text is ignored, so the last valid radius stays in
                    // place.
                    s.toString().trim().toDoubleOrNull()?.let {
                        circleModel.radius = it
                        circle?.let { c -> c.radius = it }
                        drawMarker()
                    }
                }
            }
        })
        editButton.setOnClickListener(ActionClickListener(2, this))

        MapFragment.googleMap?.let {
            // Takes over the map's single marker-drag listener slot and replaces any earlier one.
            it.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                override fun onMarkerDragStart(marker: Marker) {
                    // Clearing focus makes the setText calls during the drag skip the TextWatcher.
                    radiusEdit?.clearFocus()
                }

                override fun onMarkerDrag(m: Marker) {
                    // Other draggable markers on the map are ignored.
                    if (m == radiusHandle) {
                        circle?.let { c ->
                            circleModel.radius = SphericalUtil.computeDistanceBetween(c.center, m.position)
                            c.radius = circleModel.radius
                            // For example, with the handle dragged 250.7 m from the centre, the
                            // radius becomes 250.7 and the field shows "250".
                            radiusEdit?.setText(circleModel.radius.toInt().toString())
                            updateMeasure(view.findFragment<MapFragment>().requireView().findViewById(R.id.tvMeasure), circle)
                        }
                    }
                }

                override fun onMarkerDragEnd(marker: Marker) {}
            })
        }
    }

    /**
     * Puts the handle due east (bearing 90°) of the centre at the radius distance, centred on that
     * point, with an icon drawn from white and the circle's fill colour.
     */
    fun drawMarker() {
        circle ?: return
        circle?.let { c ->
            val circleRadius = c.radius
            val circleColor = c.fillColor
            // Removing the old handle first keeps at most one handle on the map.
            radiusHandle?.remove()
            radiusHandle = MapFragment.googleMap?.addMarker(
                MarkerOptions()
                    .position(SphericalUtil.computeOffset(c.center, circleRadius, 90.0))
                    .anchor(0.5f, 0.5f)
                    .draggable(true)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            MarkerIcons.createMarkerBitmap(
                                context,
                                Color.WHITE,
                                circleColor,
                                0.7f,
                            ),
                        ),
                    ),
            )
        }
    }
}
