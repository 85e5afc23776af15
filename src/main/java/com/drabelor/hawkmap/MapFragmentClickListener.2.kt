package com.drabelor.hawkmap

import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.file_manager.kml.Kml
import com.drabelor.hawkmap.file_manager.kml.KmlExport
import com.drabelor.hawkmap.model.MapLayer
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.hawkmap.sheet.layer.Holder
import com.drabelor.hawkmap.sheet.layer.HolderMenuItemListener
import com.drabelor.hawkmap.sheet.layer.KmlHolder
import com.drabelor.hawkmap.sheet.layer.MbtilesHolder
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.sheet.search.DialogConvertFind
import com.drabelor.hawkmap.sheet.search.SearchAddress
import com.drabelor.hawkmap.util.MapHelper
import com.drabelor.hawkmap.util.Permit
import org.apache.commons.io.FileUtils
import java.io.File

/**
 * Runs one of several click actions chosen by kind. arg0 to arg2 are cast to different types per
 * kind, so passing the wrong ones fails with ClassCastException only when clicked.
 */
class MapFragmentClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = arg0 as ZDialog
                val etKm = arg1 as EditText
                val etMeter = arg2 as EditText
                // With no map yet nothing moves, but the dialog is still dismissed.
                MapFragment.googleMap?.let { map ->
                    val latMeter =
                        etKm.text.toString().toDoubleOrNull()
                    val longMeter =
                        etMeter.text.toString()
                            .toDoubleOrNull()
                    // Invalid input leaves the dialog open
                    if (latMeter == null || longMeter == null) return

                    // The first field's value, via Operator.toMeter, is the distance, and the
                    // second's, via Operator.toDegree, the heading, both measured from the current
                    // camera target.
                    val latLng = SphericalUtil.computeOffset(
                        map.cameraPosition.target,
                        Operator.toMeter(latMeter),
                        Operator.toDegree(longMeter)
                    )
                    MapHelper.goLocation(latLng)
                }
                dialog.dismiss()
            }
            1 -> {
                val fragment = arg1 as MapFragment
                val dialog = arg0 as ZDialog
                val marker = arg2 as Marker

                // Without storage permission nothing is exported and the dialog stays open.
                if (Permit.isStorageGranted(fragment.requireActivity())) {
                    // The finally block closes the dialog even when export, share or copy throws;
                    // the exception still propagates.
                    try {
                        val isSave =
                            (dialog.findContentViewById(R.id.chcSave) as CheckBox).isChecked
                        val isShare =
                            (dialog.findContentViewById(R.id.chcShare) as CheckBox).isChecked
                        val name =
                            (dialog.findContentViewById(R.id.etName) as EditText).text.toString()
                                .trim()
                        var file: File? = null
                        // A MarkerData tag is exported directly; a Polyline or Polygon tag carries
                        // its data in its own tag. Any other tag leaves file null, so nothing is
                        // shared or saved.
                        when (marker.tag) {
                            is MarkerData -> {
                                file = KmlExport(fragment.requireContext()).createXml(
                                    name,
                                    listOf(marker.tag as MarkerData)
                                )
                            }
                            is Polyline -> {
                                file = KmlExport(fragment.requireContext())
                                    .createXml(
                                        name,
                                        polylineList = listOf((marker.tag as Polyline).tag as PolylineData)
                                    )
                            }
                            is Polygon -> {
                                file = KmlExport(fragment.requireContext())
                                    .createXml(
                                        name,
                                        polygonList = listOf((marker.tag as Polygon).tag as PolygonData)
                                    )
                            }
                        }
                        file?.let {
                            // Share and save are independent checkboxes, so either, both or
                            // neither may run.
                            if (isShare) {
                                Kml(fragment.requireActivity()).share(it)
                            }
                            if (isSave) {
                                FileZ.copyToDataDir(
                                    fragment.requireContext(),
                                    Uri.fromFile(it),
                                    "/kml/",
                                    "kml"
                                )
                            }
                        }
                    } finally {
                        dialog.dismiss()
                    }
                }
            }
            2 -> {
                val holder = arg0 as Holder
                val path = arg1 as String
                val layer = arg2 as MapLayer
                val menu = PopupMenu(holder.fragment.requireContext(), v)
                // setForceShowIcon exists only from API 29; below it the menu shows without forced
                // icons.
                if (Build.VERSION.SDK_INT >= 29) {
                    menu.setForceShowIcon(true)
                }
                val items = menu.menu
                // Clear works on the path with mode 0, while delete is given the layer itself.
                items.add(R.string.clear_data).setIcon(R.drawable.ic_clear)
                    .setOnMenuItemClickListener(HolderMenuItemListener(path, holder, 0))
                items.add(R.string.delete).setIcon(R.drawable.ic_delete)
                    .setOnMenuItemClickListener(HolderMenuItemListener(holder, layer))
                menu.show()
            }
            3 -> {
                val dialog = arg0 as ZDialog
                val file = arg1 as File
                val holder = arg2 as KmlHolder
                // Renames only for non-empty input that differs from the current name; the list is
                // refreshed either way.
                if (dialog.input.text.toString() != ""
                    && "${dialog.input.text}.kml" != file.name
                ) {
                    // The new path swaps the name inside the old path, for example "/d/a.kml" with
                    // input "b" becomes "/d/b.kml". moveFile throws if the target exists, which
                    // skips the dismiss and refresh.
                    FileUtils.moveFile(
                        FileUtils.getFile(file.path),
                        FileUtils.getFile(file.path.replace(file.name, "${dialog.input.text}.kml"))
                    )
                }
                dialog.dismiss()
                holder.fragment.refreshKml()
            }
            4 -> {
                val dialog = arg0 as ZDialog
                val file = arg1 as File
                val holder = arg2 as MbtilesHolder
                // Same rule as the KML rename, with the .mbtiles extension.
                if (dialog.input.text.toString() != ""
                    && "${dialog.input.text}.mbtiles" != file.name
                ) {
                    FileUtils.moveFile(
                        FileUtils.getFile(file.path),
                        FileUtils.getFile(file.path.replace(file.name, "${dialog.input.text}.mbtiles"))
                    )
                }
                dialog.dismiss()
                holder.fragment.refreshMbtiles()
            }
            5 -> {
                val find = arg2 as DialogConvertFind
                val etAddress = arg1 as EditText
                val dialog = arg0 as ZDialog
                // The address is trimmed before the lookup.
                SearchAddress.findLocationbyAdress(find.act, etAddress.text.toString().trim())
                dialog.dismiss()
            }
            else -> {
                val spinnerFrom = arg0 as AppCompatSpinner
                val textView = arg1 as TextView
                val spinnerTo = arg2 as AppCompatSpinner
                // Swap the selections of the two spinners
                val selectedItemPosition = spinnerFrom.selectedItemPosition
                textView.text
                spinnerFrom.setSelection(spinnerTo.selectedItemPosition)
                spinnerTo.setSelection(selectedItemPosition)
            }
        }
    }

    /**
     * Maps to kind 5 with the dialog as arg0.
     */
    constructor(f: DialogConvertFind, et: EditText, d: ZDialog) : this(d, et, 5, f)

    /**
     * Maps to kind 1 with the dialog as arg0 and the fragment as arg1.
     */
    constructor(fragment: MapFragment, d: ZDialog, marker: Marker) : this(d, fragment, 1, marker)

    // kind selects which click action runs with the given arguments
    constructor(arg0: Any?, arg1: Any?, kind: Int, arg2: Any?) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Any kind outside 0 to 5 runs the spinner swap.
     */
    private var kind = -1
    private var arg0: Any? = null
    private var arg1: Any? = null
    private var arg2: Any? = null
}
