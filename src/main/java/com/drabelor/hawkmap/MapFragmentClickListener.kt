/*
 * Routes clicks from map screen buttons, dialogs and layer rows to their actions through one
 * View.OnClickListener. The fragment plus classId constructor leaves kind null, so onClick picks a
 * branch by classId and works on the fragment and on the static MapFragment.googleMap and
 * lastLocation. The four-argument constructor sets kind, and onClick hands off to onArgClick,
 * which casts arg0 to arg2 to the types that kind implies. The two shorter constructors only
 * reorder their arguments into that four-argument form, so each position must match the cast in
 * its kind branch. Most actions open dialogs, start drawers or services, or move the camera
 * through MapHelper.
 */
package com.drabelor.hawkmap

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.Toast
import android.widget.ImageButton

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator
import com.google.android.gms.maps.model.LatLng
import com.drabelor.hawkmap.dialog.ExportDialog
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.service.Elevation
import com.drabelor.hawkmap.service.ForegroundLocation
import com.drabelor.hawkmap.sheet.layer.LayersFragment
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.sheet.search.DialogConvertFind
import com.drabelor.hawkmap.util.MapHelper
import com.drabelor.hawkmap.util.MapItem
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.RequestCode
import com.drabelor.hawkmap.util.dp
import com.drabelor.hawkmap.util.hideKeyboard
import android.net.Uri
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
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
import com.drabelor.hawkmap.sheet.search.SearchAddress
import org.apache.commons.io.FileUtils
import java.io.File

class MapFragmentClickListener : View.OnClickListener {
    /**
     * Set only by the two-argument constructor; the four-argument path never reads it, because
     * onClick leaves for onArgClick before any classId branch runs.
     */
    private lateinit var fragment: MapFragment
    /**
     * Selects the onClick branch; -1 and any value without its own branch fall through to the
     * my-location toggle at the end of the when.
     */
    private var classId = -1

    constructor(fragment: MapFragment, classId: Int) {
        this.fragment = fragment
        this.classId = classId
    }

    /**
     * Stores dialog as arg0, etAddress as arg1 and find as arg2 with kind 5, the order in which
     * the address-search branch of onArgClick casts them.
     */
    constructor(find: DialogConvertFind, etAddress: EditText, dialog: ZDialog) : this(dialog, etAddress, 5, find)

    /**
     * Stores dialog as arg0, fragment as arg1 and marker as arg2 with kind 1, the order in which
     * the KML export branch casts them.
     */
    constructor(fragment: MapFragment, dialog: ZDialog, marker: Marker) : this(dialog, fragment, 1, marker)

    // kind selects which click action runs with the given arguments
    constructor(arg0: Any?, arg1: Any?, kind: Int, arg2: Any?) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Null marks a listener built with a classId; any non-null value, even one without its own
     * branch, sends clicks to onArgClick.
     */
    private var kind: Int? = null
    /**
     * The meaning and type of these three depend on kind; a wrong type for the kind throws
     * ClassCastException at click time.
     */
    private var arg0: Any? = null
    private var arg1: Any? = null
    private var arg2: Any? = null

    override fun onClick(view: View?) {
        if (kind != null) return onArgClick(view)
        when (classId) {
            // The layers sheet opens only when the map is ready; before that the click does
            // nothing.
            0 -> MapFragment.googleMap?.let { mMap -> LayersFragment(mMap).show(fragment.parentFragmentManager, "MapLayersFragment") }
            1 -> DialogConvertFind(fragment.requireActivity())
            // Cases 2 to 4 copy the text shown in the matching label under the given clipboard
            // label.
            2 -> fragment.copyToClipboard(
                "coordinate",
                fragment.binding.tvMgrs.text.toString()
            )

            3 -> fragment.copyToClipboard(
                "coordinate2",
                fragment.binding.tvMgrs2.text.toString()
            )

            4 -> fragment.copyToClipboard(
                "distance",
                fragment.binding.tvDistance.text.toString()
            )

            5 -> {
                fragment.binding.fabMain.close(true)
                // Asks for the elevation at the camera's centre, and the result arrives later in
                // MapFragmentElevationListener. The !! relies on googleMap being set, which
                // onMapReady does before it binds this listener.
                Elevation().getElevation(MapFragment.googleMap!!.cameraPosition.target, MapFragmentElevationListener(fragment))
            }

            6 -> {
                // Cases 6 to 9 share one pattern: showEditor switches to the editing panel for the
                // named shape, and the matching drawer is built on that same llEdit panel.
                fragment.showEditor("circle")
                CircleDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }

            7 -> {
                fragment.showEditor("polygon")
                PolygonDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }

            8 -> {
                fragment.showEditor("polyline")
                PolylineDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }

            9 -> {
                fragment.showEditor("marker")
                MarkerDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }

            10 -> {
                // Works as a toggle: a running tracker is stopped. Otherwise it starts only if
                // location permission is already held, and a click without that permission just
                // asks for it.
                if (ForegroundLocation.isRunning) {
                    fragment.requireContext().stopService(Intent(fragment.context, ForegroundLocation::class.java))
                } else {
                    if (Permit.isLocationGranted(fragment.requireContext())) {
                        // Android 13 and later need the runtime notification permission for a
                        // service notification to show, so it is requested before the start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Permit.requestNotifyPermission(fragment.requireActivity())
                        }
                        // From Android 8 this start must go through startForegroundService; older
                        // versions use plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            fragment.requireActivity().startForegroundService(
                                Intent(
                                    fragment.requireContext(),
                                    ForegroundLocation::class.java
                                )
                            )
                        } else {
                            fragment.requireActivity().startService(
                                Intent(
                                    fragment.requireContext(),
                                    ForegroundLocation::class.java
                                )
                            )
                        }
                    } else {
                        Permit.requestLocationPermission(fragment.requireActivity())
                    }
                }
            }

            11 -> {
                // Cancels the current edit: clears the selected item, puts every piece of the
                // layout back and drops whatever each drawer had in progress.
                MapItem.current = ""
                fragment.view?.let { it.hideKeyboard(fragment.requireContext()) }

                ViewPropertyObjectAnimator.animate(fragment.binding.llMapButtons).bottomPadding(75.dp())
                    .setDuration(100).start()
                fragment.setMapItemListeners()
                // The editor panel moves 4000 px down out of view, while the FABs and bottom bar
                // return to a translation of 0.
                fragment.binding.llEdit.animate().translationY(4000f)
                fragment.binding.rippleFab.animate().translationY(0f)
                fragment.binding.llBottom.animate().translationY(0f)
                fragment.binding.fabMain.animate().translationY(0f)
                fragment.binding.tvMeasure.visibility = View.GONE
                // Controls that only some shape editors show are hidden, so the next editor starts
                // with none of them.
                fragment.binding.btnImagePick.visibility = View.GONE
                fragment.binding.btnIcon.visibility = View.GONE
                fragment.binding.rlDiameter.visibility = View.GONE
                fragment.binding.etEditTitle.clearFocus()
                fragment.binding.etEditTitle.setText("")
                fragment.binding.etEditSnippet.clearFocus()
                fragment.binding.etEditSnippet.setText("")
                // All four drawers are cancelled, not just the active one, because any of cases 6
                // to 9 may have started the edit.
                MarkerDrawer.cancel(fragment.requireActivity())
                PolylineDrawer.cancel()
                PolygonDrawer.cancel()
                CircleDrawer.cancel()
            }

            12 -> {
                val photo: Intent = Intent()
                photo.setType("image/*")
                photo.setAction(Intent.ACTION_GET_CONTENT)
                // The picked image comes back to the fragment's result handler under
                // RequestCode.IMAGE_SELECTED; the chooser has an empty title.
                fragment.startActivityForResult(
                    Intent.createChooser(
                        photo, ""
                      ), RequestCode.IMAGE_SELECTED
                )
            }

            13 -> BottomSheet(Pref()).show(fragment.parentFragmentManager, "BottomSheetOptions")
            14 -> ExportDialog(fragment.requireActivity())
            15 -> {
                // Builds the go-to-target dialog without its standard buttons, so only a
                // successful tap on btnTargetGo closes it; inside run, the ZDialog is the receiver
                // for findContentViewById, dismiss and show.
                ZDialog(fragment.requireContext()).withTitle(fragment.getString(R.string.go_to_target))
                    .withExplain(fragment.getString(R.string.target_sum)).setContentView(R.layout.dialog_target)
                    .hideButtons().run {
                        val etDistance = findContentViewById(R.id.etTargetDist) as EditText
                        // Appends the current unit to each hint, so a hint of Distance with a
                        // distance unit of m reads Distance (m).
                        etDistance.hint = (etDistance.hint.toString() + " (" + Pref.distanceUnit + ")")
                        val etAngle = findContentViewById(R.id.etTargetAngle) as EditText
                        etAngle.hint = (etAngle.hint.toString() + " (" + Pref.angularUnit + ")")
                        (findContentViewById(R.id.btnTargetGo) as View?)?.setOnClickListener {
                            // Both fields must hold plain numbers and a location fix must exist;
                            // else the dialog stays with an error. 17f is the jump's zoom level.
                            val location = MapFragment.lastLocation
                            val distance = etDistance.text.toString().toDoubleOrNull()
                            val angle = etAngle.text.toString().trim().toDoubleOrNull()
                            if (location == null || distance == null || angle == null) {
                                Toast.makeText(fragment.requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            // Starts from the last location fix rather than the camera centre,
                            // unlike kind 0 of onArgClick; the distance and angle are passed as
                            // typed, with no conversion here.
                            MapHelper.goLocation(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                ),
                                distance,
                                angle,
                                17f
                            )
                            dismiss()
                        }
                        show()
                    }
            }

            else -> {
                // Location permission is requested whatever the button's state. The tag then
                // drives a three-state cycle from OFF to ON to ROTATE and back to OFF, and view
                // must be an ImageButton for the icon change.
                Permit.requestLocationPermission(fragment.requireActivity())
                if (view?.tag.toString() == fragment.MY_LOC_OFF) {
                    // Without a location fix the button stays OFF and the camera does not move.
                    if (MapFragment.lastLocation != null) {
                        // Centres the camera at zoom 17, marks the button ON with the blue icon
                        // and starts the ripple around it.
                        MapHelper.goLocation(17f)
                        view?.tag = fragment.MY_LOC_ON
                        (view as ImageButton).setImageResource(R.drawable.ic_my_location_blue_24dp)
                        fragment.binding.rippleMyLocation.startRippleAnimation()
                    }
                } else if (view?.tag.toString() == fragment.MY_LOC_ON) {
                    view?.tag = fragment.MY_LOC_ROTATE
                    (view as ImageButton).setImageResource(R.drawable.ic_my_location_compass_24dp)
                    // Entering ROTATE shows the compass icon and calls compass.disconnect on the
                    // crosshair; leaving ROTATE calls compass.connect again.
                    fragment.compass.disconnect(fragment.binding.rlCrosshair)
                } else if (view?.tag.toString() == fragment.MY_LOC_ROTATE) {
                    view?.tag = fragment.MY_LOC_OFF
                    (view as ImageButton).setImageResource(R.drawable.ic_my_location_black_24dp)
                    fragment.binding.rippleMyLocation.stopRippleAnimation()
                    fragment.compass.connect(fragment.binding.rlCrosshair)
                }
            }
        }
    }

    /**
     * Runs the action chosen by kind after casting arg0 to arg2 to the types that kind stores. v
     * is used only by kind 2, which needs it as the popup's anchor.
     */
    private fun onArgClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = arg0 as ZDialog
                val etDistance = arg1 as EditText
                val etAngle = arg2 as EditText
                // Without a map nothing moves, but the dialog is still dismissed below.
                MapFragment.googleMap?.let { map ->
                    val distance =
                        etDistance.text.toString().toDoubleOrNull()
                    val angle =
                        etAngle.text.toString()
                            .toDoubleOrNull()
                    // Invalid input leaves the dialog open
                    if (distance == null || angle == null) return

                    // computeOffset needs metres and a heading in degrees clockwise from north, so
                    // both inputs go through Operator first; the start point is the current camera
                    // centre.
                    val latLng = SphericalUtil.computeOffset(
                        map.cameraPosition.target,
                        Operator.toMeter(distance),
                        Operator.toDegree(angle)
                    )
                    MapHelper.goLocation(latLng)
                }
                dialog.dismiss()
            }
            1 -> {
                val fragment = arg1 as MapFragment
                val dialog = arg0 as ZDialog
                val marker = arg2 as Marker

                // Without storage permission nothing happens and the dialog stays open.
                if (Permit.isStorageGranted(fragment.requireActivity())) {
                    try {
                        val isSave =
                            (dialog.findContentViewById(R.id.chcSave) as CheckBox).isChecked
                        val isShare =
                            (dialog.findContentViewById(R.id.chcShare) as CheckBox).isChecked
                        val name =
                            (dialog.findContentViewById(R.id.etName) as EditText).text.toString()
                                .trim()
                        var file: File? = null
                        // The marker's tag decides what is exported. A MarkerData is used
                        // directly, while a Polyline or Polygon tag is the shape the marker stands
                        // for, and that shape's own tag holds the data. Any other tag leaves file
                        // null, so nothing is shared or saved.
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
                                        polylines = listOf((marker.tag as Polyline).tag as PolylineData)
                                    )
                            }
                            is Polygon -> {
                                file = KmlExport(fragment.requireContext())
                                    .createXml(
                                        name,
                                        polygons = listOf((marker.tag as Polygon).tag as PolygonData)
                                    )
                            }
                        }
                        file?.let {
                            // Share and save are independent, so both, one or neither can run for
                            // the same file.
                            if (isShare) {
                                Kml(fragment.requireActivity()).share(it)
                            }
                            if (isSave) {
                                // Saving copies the exported file into the app data directory
                                // under /kml/ with the kml extension.
                                FileZ.copyToDataDir(
                                    fragment.requireContext(),
                                    Uri.fromFile(it),
                                    "/kml/",
                                    "kml"
                                )
                            }
                        }
                    } finally {
                        // Runs even if reading the dialog or writing the file throws, so the
                        // dialog never stays open after an attempt; the exception itself still
                        // propagates.
                        dialog.dismiss()
                    }
                }
            }
            2 -> {
                val holder = arg0 as Holder
                val path = arg1 as String
                val layer = arg2 as MapLayer
                // v!! throws if the click came without a view, because the popup is anchored on
                // it.
                val menu = PopupMenu(holder.fragment.requireContext(), v!!)
                // setForceShowIcon exists only from API 29, so older versions show the menu
                // without icons.
                if (Build.VERSION.SDK_INT >= 29) {
                    menu.setForceShowIcon(true)
                }
                val items = menu.menu
                // Clear data gets the holder, the layer path and 0; delete gets the holder and the
                // MapLayer.
                items.add(R.string.clear_data).setIcon(R.drawable.ic_clear)
                    .setOnMenuItemClickListener(HolderMenuItemListener(holder, path, 0))
                items.add(R.string.delete).setIcon(R.drawable.ic_delete)
                    .setOnMenuItemClickListener(HolderMenuItemListener(holder, layer))
                menu.show()
            }
            3 -> {
                val dialog = arg0 as ZDialog
                val file = arg1 as File
                val holder = arg2 as KmlHolder
                // Renames only when the input is non-empty and differs from the current name: for
                // /x/kml/a.kml and input route, the file moves to /x/kml/route.kml. The list is
                // refreshed either way.
                if (dialog.input.text.toString() != ""
                    && "${dialog.input.text}.kml" != file.name
                ) {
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
                // Same rename rule as kind 3 but with the .mbtiles extension, followed by a
                // refresh of the MBTiles list.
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
                // The typed address is trimmed and searched with the dialog's activity before the
                // dialog closes.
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
                // The old spinnerFrom position was saved first; without it both spinners would end
                // at spinnerTo's position. With 2 and 5 selected they become 5 and 2.
                spinnerFrom.setSelection(spinnerTo.selectedItemPosition)
                spinnerTo.setSelection(selectedItemPosition)
            }
        }
    }
}
