/*
 * Builds and shows a dialog that converts a point between coordinate formats and can move the map
 * camera to it. Constructing CoordinateDialog does all the work: the init block inflates the
 * layout, wires listeners and finally shows the dialog. A single shared LatLng holder starts at
 * the map's camera target and is replaced after each successful conversion. The source spinner's
 * listener writes that point into the input field, and the target spinner's listener clears the
 * result. parseCoordinates maps a format key plus text to a LatLng, or to null on any failure, and
 * both the convert and go buttons rely on that null.
 */
package app.convert.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import app.map.MapFragment
import app.animation.MapCamera
import app.coordinates.format.CoordinateFormat
import app.coordinates.format.SettingsFragment
import app.elevation.RemoteConfigLoader
import app.ui.InputDialog
import app.util.parseDecimalDegrees
import app.util.parseDegreesMinutes
import app.util.parseDegreesMinutesSeconds
import app.util.parseEd503
import app.util.parseEd506
import app.util.parseItrf3
import app.util.parseItrf6
import app.util.parseSk42
import app.util.parseUtm
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.hawkmap.R
import coords.mgrs.MgrsConverter
import geo.coordinates.grid.IgrConverter
import geo.coordinates.grid.OsngConverter
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * Has no show method; creating an instance opens the dialog, so it must be constructed on the UI
 * thread with a live Activity.
 */
class CoordinateDialog(val act: Activity) {

    init {

        val dialog = InputDialog(
            act
        )
        val title =
            act.getString(R.string.convert_search)
        dialog.setTitle(title)
        dialog.create()

        dialog.setView(R.layout.dialog_convert_go)

        val etAdres = dialog.findView(R.id.etAdres) as EditText
        val btnAddressGo = dialog.findView(R.id.btnAddressGo) as ImageButton

        val spnr1 = dialog.findView(R.id.spnr1) as AppCompatSpinner
        val spnr2 = dialog.findView(R.id.spnr2) as AppCompatSpinner
        val btnArrow = dialog.findView(R.id.btnArrow) as ImageButton
        val etSelectedCoord = dialog.findView(R.id.etSelectedCoord) as EditText
        val tvTargetCoord = dialog.findView(R.id.tvTargetCoord) as TextView
        val btnConvert = dialog.findView(R.id.btnConvert) as ImageButton
        val btnCoordGo = dialog.findView(R.id.btnCoordGo) as ImageButton

        // Display names and keys are parallel arrays. A spinner position indexes both, so they
        // must keep the same length and order.
        val coordinateFormatsArray = App.res.getStringArray(R.array.coordinateFormats).toList()
        val coordinateFormatKeys = App.res.getStringArray(R.array.coordinateFormats_val).toList()

        // indexOf returns -1 when preferences are null or the stored key is not among the keys;
        // the stored default is "ddd".
        val selectedCoordinateFormatIndex = coordinateFormatKeys.indexOf(SettingsFragment.preferences?.getString("coordinateFormat", "ddd"))

        // Hides the address row, so the dialog shows only the coordinate fields.
        etAdres.parent.let {
            (it as LinearLayout).visibility = View.GONE
        }

        // Mutable holder shared by the spnr1 listener and btnConvert. googleMap!! throws if the
        // map is not ready, so the dialog may only open after the map exists.
        val selectedLatLng = Ref.ObjectRef<LatLng>().apply {
            element = MapFragment.googleMap!!.cameraPosition.target
        }

        btnAddressGo.setOnClickListener {
            val query = etAdres.text.toString().trim()
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Without either location
            // permission no request is sent, but the dialog is still dismissed.
            if (ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_FINE_LOCATION") == 0
                || ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_COARSE_LOCATION") == 0
            ) {
                // Search places around the last known location, or a fixed default point
                val location = MapFragment.lastLocation
                // Builds the "latitude,longitude" pair sent as the search centre.
                val at = if (location != null) "${location.latitude},${location.longitude}" else "52.531,13.3848"
                val url = "https://places.cit.api.here.com/places/v1/discover/search?" + RemoteConfigLoader.hereToken +
                        "&q=" + URLEncoder.encode(query, "UTF-8") + "&prett=true&at=" + at
                // The request is tagged with the activity, and the JSON response goes to
                // PlaceSearchListener after this dialog has closed.
                AndroidNetworking.get(url)
                    .setTag(act)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONObject(PlaceSearchListener(act))
            }
            dialog.dialog.dismiss()
        }

        // Changing the source format re-renders the held point in that format. At first this is
        // the camera target, and after a conversion it is the parsed point.
        spnr1.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Nothing is written while the holder is null.
                        selectedLatLng.element?.let { latLng ->
                            etSelectedCoord.setText(
                                CoordinateFormat.formatCoordinate(
                                    latLng,
                                    coordinateFormatKeys[position]
                                )
                            )
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }

        // Clearing the result keeps an old conversion from being shown under a newly chosen target
        // format.
        spnr2.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        tvTargetCoord.text = ""
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }
        // The listeners are attached first, so these initial selections also fill the input field
        // and clear the result.
        spnr1.setSelection(selectedCoordinateFormatIndex)
        // Position 2 is the initial target format.
        spnr2.setSelection(2)

        // Parses the input with the source key and renders it with the target key. For example,
        // with source "ddd" the text "48.1 11.5" is split into "48.1" and "11.5".
        btnConvert.setOnClickListener {
            val coord = etSelectedCoord.text.toString().trim()
            val readSelectFormat = coordinateFormatKeys[spnr1.selectedItemPosition]
            val parsedLatLng = parseCoordinates(coord, readSelectFormat)

            if (parsedLatLng == null) {
                App.toast("Format Error !")
            } else {
                tvTargetCoord.text =
                    CoordinateFormat.formatCoordinate(
                        parsedLatLng,
                        coordinateFormatKeys[spnr2.selectedItemPosition]
                    )
                // Later source-format changes now reformat this converted point instead of the
                // camera target.
                selectedLatLng.element = parsedLatLng
            }
        }

        // Same parsing as convert. On failure the dialog stays open with a toast, and on success
        // it closes before the camera animates.
        btnCoordGo.setOnClickListener {
            val coord = etSelectedCoord.text.toString().trim()
            val readSelectFormat = coordinateFormatKeys[spnr1.selectedItemPosition]
            val parsedLatLng = parseCoordinates(coord, readSelectFormat)

            if (parsedLatLng == null) {
                App.toast("Format Error !")
            } else {
                dialog.dialog.dismiss()
                MapCamera.animateTo(parsedLatLng)
            }
        }

        // Swapping the positions fires both listeners: the input is redrawn from the held point in
        // the new source format, and the result is cleared.
        btnArrow.setOnClickListener {
            val selSpnr1Item = spnr1.selectedItemPosition
            val selSpnr2Item = spnr2.selectedItemPosition
            spnr1.setSelection(selSpnr2Item)
            spnr2.setSelection(selSpnr1Item)

        }

        tvTargetCoord.setOnClickListener {
            val coordinate = tvTargetCoord.text.toString()
            val clipboard = act.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager

            // Copies the trimmed result with an empty clip label.
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "",
                    coordinate.trim()
                )
            )

            App.toast(act.getString(R.string.copied))
        }

        // Shown only after every listener is attached.
        dialog.dialog.show()
    }

    /** Coordinate Parsers */

    fun parseCoordinates(coordText: String, key: String): LatLng? {
        // This outer catch turns exceptions from branches without their own try (utm, bng, sk42,
        // itrf and ed parsers) into null. Unknown keys also return null, and callers then show the
        // format error toast.
        return try {
            when (key) {
                "ddd" -> {
                    try {
                        // The input is split on single spaces, with latitude first and longitude
                        // second. Fewer than two tokens throw IndexOutOfBounds and give null, and
                        // extra tokens are ignored. A double space makes the second token empty.
                        val coords = coordText.trim().split(" ")
                        LatLng(
                            parseDecimalDegrees(coords[0]),
                            parseDecimalDegrees(coords[1])
                        )
                    } catch (e: Exception) {
                        e.printStackTrace();
                        null
                    }
                }
                "dmm" -> {
                    try {
                        // Same two-token rule as "ddd", parsed as degrees and minutes.
                        val coords = coordText.trim().split(" ")
                        LatLng(
                            parseDegreesMinutes(coords[0]),
                            parseDegreesMinutes(coords[1])
                        )
                    } catch (e: Exception) {
                        e.printStackTrace();
                        null
                    }
                }
                "dms" -> {
                    try {
                        // Same two-token rule, parsed as degrees, minutes and seconds.
                        val coords = coordText.trim().split(" ")
                        LatLng(
                            parseDegreesMinutesSeconds(coords[0]),
                            parseDegreesMinutesSeconds(coords[1])
                        )
                    } catch (e: Exception) {
                        e.printStackTrace();
                        null
                    }
                }
                "utm" -> {
                    parseUtm(coordText)
                }
                "mgrs" -> {
                    try {
                        val mgrsParts = coordText.split(" ")
                        val sb = StringBuilder(coordText)

                        if (mgrsParts.size == 4) {
                            sb.replace(2, 2, "")
                        }

                        // The converter's result is read as index 0 latitude and index 1
                        // longitude.
                        val fromMGRS = MgrsConverter.toLatLon(coordText)
                        LatLng(fromMGRS[0], fromMGRS[1])
                    } catch (e: Exception) {
                        e.printStackTrace();
                        null
                    }
                }
                "bng" -> {
                    // Exceptions from this converter are caught only by the outer try.
                    val converter = OsngConverter(coordText)
                    val latLng = converter.convert()
                    LatLng(latLng.latitude, latLng.longitude)
                }
                "igr" -> {
                    try {
                        // The grid converter's result is copied into a new LatLng from its
                        // latitude and longitude fields.
                        val converter = IgrConverter(coordText)
                        val latLng = converter.convert()
                        LatLng(latLng.latitude, latLng.longitude)
                    } catch (e: Exception) {
                        e.printStackTrace();
                        null
                    }
                }
                "sk42" -> {
                    parseSk42(coordText)
                }
                "itrf6" -> {
                    parseItrf6(coordText)
                }
                "itrf3" -> {
                    parseItrf3(coordText)
                }
                "ed503" -> {
                    parseEd503(coordText)
                }
                "ed506" -> {
                    parseEd506(coordText)
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
