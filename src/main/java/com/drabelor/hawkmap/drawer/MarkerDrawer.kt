/*
 * Runs the marker editing panel of the map: the constructor wires the buttons and text fields of
 * the given view, while companion state holds the marker being edited, its working MarkerData and
 * every marker drawn. Tapping add places or moves a marker at the camera center; confirming copies
 * the fields into markerData, rebuilds the icon, tags the marker with a copy and inserts or
 * updates it in the database. clearAndDrawAllFromDB removes every drawn marker and reloads them,
 * building options concurrently before adding them to the map. cancel restores an edited marker
 * from its tag or removes an unsaved one.
 */
package com.drabelor.hawkmap.drawer

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.drabelor.App
import com.drabelor.hawkmap.MainActivity
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.ColorPicker
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.sheet.iconpicker.DialogMarkerIcon
import com.drabelor.hawkmap.util.bounce
import com.drabelor.hawkmap.util.fade
import com.drabelor.hawkmap.util.goSmoothly
import com.drabelor.hawkmap.util.hideKeyboard
import com.drabelor.lib.geohashutils.decodeToLatlng
import com.drabelor.lib.geohashutils.encodeToString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own coroutine scope, so database writes launched from the confirm button run in this
 * instance's job.
 */
class MarkerDrawer(val context: Activity, val view: View) : CoroutineScope {

    val btnIcon: ImageButton
    val etTitle: AppCompatEditText
    val etSnippet: AppCompatEditText
    private val job = Job()
    companion object {
        // Shared by every MarkerDrawer instance, so the panel fields and updateIcon defaults
        // always read the same working data.
        var markerData: MarkerData = MarkerData()
        // Null when nothing is being placed; a non-null marker whose tag is null has not been
        // saved yet.
        var currentMarker: Marker? = null
        // Every marker added by drawAll or saved by the confirm button, kept so a reload can
        // remove them from the map.
        var all: MutableList<Marker> = mutableListOf()

        var dataOptions: MutableList<DataOption> = mutableListOf()

        var infoMarkers: MutableList<Marker> = mutableListOf()

        suspend fun clearAndDrawAllFromDB(act: Activity) {
            // Markers are taken off the map before the list is emptied, so none stay drawn without
            // a reference.
            all.map { it.remove() }
            all.clear()
            dataOptions.clear()
            val datas = App.db.markerDao().getAll()
            drawAll(act, datas)
        }

        // The caller resumes once the work is launched, not when the markers are on the map.
        suspend fun drawAll(activity: Activity, dataList: List<MarkerData>) {
            (activity as MainActivity).launch {
                dataList.map {
                    async {
                        val options = it.getOptions(activity)
                        dataOptions.add(DataOption(it, options))
                    }
                }.awaitAll()
                dataOptions.map {
                    // markerData holds each item while its marker is added, then is reset to a
                    // blank MarkerData after every item, as is currentMarker.
                    markerData = it.data
                    // Options built without an icon are built once more before drawing.
                    if (it.option.icon == null) it.option = it.data.getOptions(activity)
                    MapFragment.googleMap?.addMarker(it.option)?.let { marker ->
                        marker.tag = it.data
                        all.add(marker)
                    }
                    markerData = MarkerData()
                    currentMarker = null
                }
            }
        }

        // Defaults are read from markerData at call time and written back, so calling cancel also
        // overwrites the working icon and color.
        fun updateIcon(
            context: Activity,
            icName: String = markerData.markericon,
            icColor: Int = markerData.color
        ) {
            markerData.markericon = icName
            markerData.color = icColor
            IconBuilder.build(context, markerData, object : IconBuilder.IconReadyListener {
                override fun onReady(bitmap: Bitmap) {
                    // The bitmap is applied to whichever marker is current when it is ready.
                    currentMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    currentMarker?.setAnchor(
                        0.5f,
                        if (markerData.markericon.contains("anchorcenter")) 0.5f else 1f
                    )
                }
            })
        }

        fun cancel(context: Activity) {
            // Stops the fade animation started by the add button before the marker is restored.
            currentMarker.fade()?.end()
            currentMarker.fade()?.cancel()
            currentMarker?.let {
                if (it.tag != null && it.tag is MarkerData) {
                    val data = it.tag as MarkerData
                    it.title = data.title
                    it.snippet = data.snippet
                    it.position = data.position.decodeToLatlng()
                    updateIcon(context, data.markericon, data.color)
                } else it.remove()
            }
            currentMarker = null
        }
    }

    /**
     * Resets only title, snippet and image, so the next marker keeps the last icon, color and
     * position.
     */
    fun clear() {
        currentMarker.fade()?.end()
        currentMarker.fade()?.cancel()
        currentMarker = null
        etTitle.let {
            it.clearFocus()
            it.setText("")
        }
        etSnippet.let {
            it.clearFocus()
            it.setText("")
        }
        markerData.title = ""
        markerData.snippet = ""
        markerData.markerimage = ""
    }

    init {
        val btnAdd: ImageButton = view.findViewById(R.id.btnAdd)
        val btnImagePick: ImageButton = view.findViewById(R.id.btnImagePick)
        val btnEditOk: ImageButton = view.findViewById(R.id.btnEditOk)
        val btnColor: ImageButton = view.findViewById(R.id.btnColor)
        btnIcon = view.findViewById(R.id.btnIcon)
        val btnTarget: ImageButton = view.findViewById(R.id.btnTarget)
        etTitle = view.findViewById(R.id.etEditTitle)
        etSnippet = view.findViewById(R.id.etEditSnippet)

        btnIcon.visibility = VISIBLE
        btnImagePick.visibility = GONE
        btnTarget.visibility = VISIBLE
        // Fields start from the shared markerData, so a reopened panel shows the last values.
        btnColor.setColorFilter(markerData.color)
        etTitle.setText(markerData.title)
        etSnippet.setText(markerData.snippet)

        btnAdd.setOnClickListener {
            MapFragment.googleMap?.let { googleMap ->
                val target = googleMap.cameraPosition.target
                markerData.position = target.encodeToString()
                // A first tap creates a marker with a transparent icon until updateIcon's bitmap
                // arrives; later taps glide the existing marker to the new center.
                if (currentMarker == null) {
                    val markerOptions = MarkerOptions().apply {
                        position(googleMap.cameraPosition.target)
                        title(markerData.title)
                        snippet(markerData.snippet)
                        infoWindowAnchor(0.5f, 1f)
                        icon(
                            BitmapDescriptorFactory
                                .fromResource(R.mipmap.transparent)
                        )
                    }
                    currentMarker = googleMap.addMarker(markerOptions)
                    updateIcon(context)
                    currentMarker?.let { marker ->
                        marker.bounce(
                            if (markerData.markericon.contains("anchorcenter")) 0.5f else 1f
                        )
                    }
                } else {
                    currentMarker!!.goSmoothly(markerData.position.decodeToLatlng())
                }
                currentMarker.fade()?.start()
            }
        }

        btnColor.setOnClickListener {
            ColorPicker(context).show(it as ImageButton)
        }

        btnIcon.setOnClickListener {
            DialogMarkerIcon(btnIcon, context)
        }

        btnEditOk.setOnClickListener {
            currentMarker?.let { marker ->
                marker.fade()?.end()
                marker.fade()?.cancel()

                // The title is trimmed but the snippet is kept as typed.
                markerData.title = etTitle.text.toString().trim()
                markerData.snippet = etSnippet.text.toString()

                marker.title = markerData.title
                marker.snippet = markerData.snippet
                marker.position = markerData.position.decodeToLatlng()

                updateIcon(context)

                // A null tag marks a new marker, which gets a time and a random uuid, joins all
                // and is inserted; a tagged marker is updated instead.
                if (marker.tag == null) {
                    markerData.time = System.currentTimeMillis()
                    markerData.uuid = UUID.randomUUID().toString()
                    // Copies keep the tag and the database item from changing when the shared
                    // markerData is edited later.
                    marker.tag = markerData.copy()
                    all.add(marker)
                    val data = markerData.copy()
                    launch { App.db.markerDao().insertAll(data.copy()) }
                } else {
                    marker.tag = markerData.copy()
                    val data = markerData.copy()
                    launch { App.db.markerDao().update(data.copy()) }
                }
                App.toast("\u2714")
            }
            // Runs even when no marker is current, so the fields are always emptied and the
            // keyboard hidden.
            clear()
            view.hideKeyboard(context)
        }
    }

    /**
     * Pairs a stored marker with its built options while drawAll prepares them.
     */
    class DataOption(
        var data: MarkerData,
        var option: MarkerOptions
    )

    /**
     * Coroutines launched here start on the main thread, where the map and views may be touched.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main
}
