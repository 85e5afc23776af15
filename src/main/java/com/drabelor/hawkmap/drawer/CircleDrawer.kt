/*
 * Runs the editing panel for drawing circles on the map and keeps the shared editing state in the
 * companion object. That state is the circle being edited, the working CircleData, every circle
 * drawn on the map and one draggable helper dot. The init block fills the panel from the working
 * data and wires the buttons. Add places the circle at the camera centre, or moves it there.
 * Typing a radius or dragging the dot resizes the circle. Save tags the circle with a copy of the
 * data and stores another copy through a coroutine on the main dispatcher. cancel() either
 * restores a saved circle from its tag or removes an unsaved one.
 */
package com.drabelor.hawkmap.drawer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.findFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.ColorPicker
import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.Zhd
import com.drabelor.hawkmap.util.goSmoothly
import com.drabelor.hawkmap.util.writeMeasures
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Database inserts launched from this scope run under this instance's Job on Dispatchers.Main.
 */
class CircleDrawer(private val context: Activity, val view: View): CoroutineScope  {
    val btnAdd = view.findViewById<ImageButton>(R.id.btnAdd)
    val btnIcon = view.findViewById<ImageButton>(R.id.btnIcon)
    val btnImage = view.findViewById<ImageButton>(R.id.btnImagePick)
    val btnSave = view.findViewById<ImageButton>(R.id.btnEditOk)
    val btnColor = view.findViewById<ImageButton>(R.id.btnColor)
    val etTitle = view.findViewById<AppCompatEditText>(R.id.etEditTitle)
    val etSnippet = view.findViewById<AppCompatEditText>(R.id.etEditSnippet)
    val etRadius = view.findViewById<AppCompatEditText>(R.id.etEditRadius)
    val rlDiameter = view.findViewById<RelativeLayout>(R.id.rlDiameter)
    val btnCancel = view.findViewById<ImageButton>(R.id.btnEditCancel)

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        /**
         * The circle now being edited; null means none, and Save, cancel() and drawAll() all leave
         * it null.
         */
        var currentCircle: Circle? = null
        /**
         * Working values for the panel; radius is in metres, as toMeter and computeDistanceBetween
         * write it.
         */
        var circleData: CircleData = CircleData()
        var all: MutableList<Circle> = mutableListOf()
        /**
         * Marker on the circle's edge that the user drags to change the radius; at most one exists
         * because addHelperDot removes the old one first.
         */
        private var helperDot: Marker? = null

        /**
         * A circle tagged with CircleData has been saved, so its stored values are reapplied; an
         * untagged circle has never been saved and is removed from the map.
         */
        fun cancel() {
            currentCircle?.let { circle ->
                if (circle.tag != null && circle.tag is CircleData) {
                    circle.tag.let { data ->
                        (data as CircleData).applyToCircle(circle)
                    }
                } else {
                    circle.remove()
                }

                currentCircle = null
                helperDot?.remove()
                helperDot = null
            }
        }

        /**
         * The map circles are removed before the list is cleared, so no drawn circle is left
         * without a reference.
         */
        suspend fun clearAndDrawAllFromDB(act: Activity) {
            for (c in all) {
                c.remove()
            }
            all.clear()

            val dataList = App.db.circleDao().getAll()
            drawAll(act, dataList)
        }

        /**
         * Each entry passes through circleData and currentCircle on its way to the map, and both
         * are reset afterwards so no loaded circle stays selected. If googleMap is null, nothing
         * is drawn, but the reset still happens.
         */
        fun drawAll(context: Context, dataList: List<CircleData>) {
            for (data in dataList) {
                circleData = data
                val added = MapFragment.googleMap?.addCircle(
                    circleData.getOptions(circleData.decodedPoint)
                )
                added?.let {
                    it.strokeWidth = App.dpi
                    it.tag = data
                    all.add(it)
                }
                currentCircle = added
            }
            circleData = CircleData()
            currentCircle = null
        }

        /**
         * The colour is saved to the working data and also applied to the current circle, if there
         * is one.
         */
        fun updateColor(col: Int) {
            circleData.color = col
            circleData.applyColor(currentCircle)
        }
    }

    init {
        rlDiameter.visibility = View.VISIBLE
        btnImage.visibility = View.GONE

        with(btnColor) {
            setColorFilter(circleData.color)
        }
        with(etTitle) {
            setText(circleData.title)
        }
        with(etSnippet) {
            setText(circleData.snippet)
        }
        with(etRadius) {
            setText("")
            hint = resources.getString(R.string.radius) + " (${Pref.distanceUnit})"

            // A radius under 1 metre counts as not entered, so the field keeps only its hint.
            // getDistance is truncated by toInt, so a value of 12.9 shows as "12".
            if (circleData.radius >= 1) {
                setText(Operator.getDistance(circleData.radius).toInt().toString())
            }
        }
        // This does nothing unless a circle is already being edited.
        addHelperDot()

        // ➕ Add Butonu
        btnAdd.setOnClickListener {
            if (circleData.radius < 1.0) {
                Toast.makeText(
                    context,
                    context.getString(R.string.please_enter_radius),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The field is rewritten from the stored metres, so it shows the converted whole
                // number.
                etRadius.setText(Operator.getDistance(circleData.radius).toInt().toString())

                MapFragment.googleMap?.let { map ->
                    if (currentCircle == null) {
                        currentCircle = map.addCircle(
                            circleData.getOptions(map.cameraPosition.target)
                        ).apply {
                            strokeWidth = App.dpi
                        }
                    } else {
                        currentCircle!!.goSmoothly(map.cameraPosition.target)
                    }
                }
                // The dot is rebuilt because the circle's centre or radius may have changed.
                addHelperDot()

                // findFragment needs this view to sit inside a MapFragment; it throws otherwise.
                val mapFrag = view.findFragment<MapFragment>()
                mapFrag.binding.tvMeasure.writeMeasures(currentCircle)
            }
        }

        // 🎨 Color Palette
        btnColor.setOnClickListener {
            val picker = ColorPicker(context)
            picker.show(it as ImageButton)
        }

        // 📝 Radius Değişikliği Dinleyicisi
        with(etRadius) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Code that calls setText, such as Add or the dot drag, also fires this
                    // watcher; the focus check limits updates to the user's own typing. Empty or
                    // non-numeric text parses to null and is ignored.
                    if (isFocused) {
                        val entered = s.toString().trim().toDoubleOrNull()
                        entered?.let {
                            circleData.radius = Operator.toMeter(it)
                            currentCircle?.radius = Operator.toMeter(it)
                            addHelperDot()
                        }
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // 💾 Save Butonu
        btnSave.setOnClickListener {
            currentCircle?.let {
                circleData.title = etTitle.text.toString()
                circleData.snippet = etSnippet.text.toString()
                // Radius and centre are read back from the map circle because dragging and typing
                // change the circle directly.
                circleData.radius = it.radius
                circleData.encodedPoint = it.center

                // A null tag marks a circle never saved, so it gets a timestamp and a new uuid and
                // joins all. The tag and the database each get their own copy, so later edits to
                // circleData do not change them.
                if (it.tag == null) {
                    // Yeni Kayıt
                    circleData.time = System.currentTimeMillis()
                    circleData.uuid = UUID.randomUUID().toString()
                    it.tag = circleData.copy()
                    all.add(it)
                    insertToDatabase(circleData.copy())
                } else {
                    // Var Olan Kaydı Güncelle
                    it.tag = circleData.copy()
                    insertToDatabase(circleData.copy())
                }
            }
            helperDot?.remove()
            helperDot = null
            // clear() sets currentCircle to null before the cancel click runs, so a cancel()
            // reached from that click finds no circle and leaves the saved one in place.
            clear()
            btnCancel.callOnClick()
        }

        // This listener replaces any drag listener already set on the map, and it reacts only to
        // the helper dot. Dragging the dot to 250 m from the centre sets the radius to 250 m.
        MapFragment.googleMap?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDrag(m: Marker) {
                if (m == helperDot) {
                    currentCircle?.let {
                        circleData.radius = SphericalUtil.computeDistanceBetween(it.center, m.position)
                        it.radius = circleData.radius
                        etRadius?.setText(Operator.getDistance(circleData.radius).toInt().toString())
                        val mapFrag = view.findFragment<MapFragment>()
                        mapFrag.binding.tvMeasure.writeMeasures(currentCircle)
                    }
                }
            }
            // Focus is cleared so that the setText calls during the drag are not taken as typing
            // by the radius watcher.
            override fun onMarkerDragStart(m: Marker) { etRadius?.clearFocus() }
            override fun onMarkerDragEnd(marker: Marker) { }
        })
    }

    private fun insertToDatabase(cd: CircleData) {
        launch {
            App.db.circleDao().insertAll(cd.copy())
        }
    }

    /**
     * A heading of 90 degrees puts the dot due east of the centre, at a distance equal to the
     * radius, on the circle's edge. The dot is drawn white with the circle's stroke colour and is
     * centred on that point.
     */
    fun addHelperDot() {
        currentCircle?.let {
            helperDot?.remove()
            val marker = MarkerOptions().apply {
                position(SphericalUtil.computeOffset(
                    it.center,
                    it.radius,
                    90.0
                ))
                anchor(0.5f, 0.5f)
                draggable(true)
                icon(BitmapDescriptorFactory.fromBitmap(Zhd.createDot(context, Color.WHITE, it.strokeColor, 0.7f)))
            }
            helperDot = MapFragment.googleMap?.addMarker(marker)
        }
    }

    /**
     * Only the text fields and the image are reset; radius and colour stay in circleData, so the
     * next circle starts with the same values.
     */
    fun clear() {
        currentCircle = null
        etTitle.apply {
            clearFocus()
            setText("")
        }
        etSnippet.apply {
            clearFocus()
            setText("")
        }
        circleData.apply {
            title = ""
            snippet = ""
            circleimage = ""
        }
    }
}
