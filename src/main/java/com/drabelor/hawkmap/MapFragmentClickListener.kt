package com.drabelor.hawkmap

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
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
import com.drabelor.hawkmap.util.dp
import com.drabelor.hawkmap.util.hideKeyboard

/**
 * One listener class serves many views: classId picks the action, and each view gets its own
 * instance with a fixed id. Ids 0–15 are handled explicitly; any other id falls through to the
 * my-location button cycle at the end.
 */
class MapFragmentClickListener(private val fragment: MapFragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> MapFragment.googleMap?.let { mMap -> LayersFragment(mMap).show(fragment.parentFragmentManager, "MapLayersFragment") }
            1 -> DialogConvertFind(fragment.requireActivity())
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
                // Queries the elevation at the camera target, the point under the crosshair. This
                // is only registered once the map is ready, so googleMap is expected to be set
                // here.
                Elevation().getelevation(MapFragment.googleMap!!.cameraPosition.target, MapFragmentElevationCallback(fragment))
            }

            6 -> {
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
                // Acts as a toggle: a running tracker is stopped, otherwise it is started if
                // location permission allows.
                if (ForegroundLocation.isRunning()) {
                    fragment.requireContext().stopService(Intent(fragment.context, ForegroundLocation::class.java))
                } else {
                    if (Permit.isLocationGranted(fragment.requireContext())) {
                        // On Android 13+ the notification permission is requested first. The
                        // request does not block, so the service starts whatever the user answers.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Permit.requestNotifyPermission(fragment.requireActivity())
                        }
                        // From Android O on, a background-started service must be started as a
                        // foreground service.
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
                        // Without location permission this only asks for it; the user has to press
                        // again after granting.
                        Permit.requestLocationPermission(fragment.requireActivity())
                    }
                }
            }

            11 -> {
                // Leaves edit mode: clears the current item, restores the normal map listeners,
                // slides the editor off-screen and brings the bottom controls back, then cancels
                // every drawer.
                MapItem.current = ""
                fragment.view?.let { hideKeyboard(it, fragment.requireContext()) }

                ViewPropertyObjectAnimator.animate(fragment.binding.llMapButtons).bottomPadding(dp(75))
                    .setDuration(100).start()
                fragment.setMapItemListeners()
                // 4000px is enough to push the editor panel fully below the screen.
                fragment.binding.llEdit.animate().translationY(4000f)
                fragment.binding.rippleFab.animate().translationY(0f)
                fragment.binding.llBottom.animate().translationY(0f)
                fragment.binding.fabMain.animate().translationY(0f)
                fragment.binding.tvMeasure.visibility = View.GONE
                fragment.binding.btnImagePick.visibility = View.GONE
                fragment.binding.btnIcon.visibility = View.GONE
                fragment.binding.rlDiameter.visibility = View.GONE
                fragment.binding.etEditTitle.clearFocus()
                // Title and snippet are emptied so the next editor starts blank.
                fragment.binding.etEditTitle.setText("")
                fragment.binding.etEditSnippet.clearFocus()
                fragment.binding.etEditSnippet.setText("")
                MarkerDrawer.cancel(fragment.requireActivity())
                PolylineDrawer.cancel()
                PolygonDrawer.cancel()
                CircleDrawer.cancel()
            }

            12 -> {
                val photo: Intent = Intent()
                photo.setType("image/*")
                photo.setAction(Intent.ACTION_GET_CONTENT)
                // The result comes back through the fragment's activity-result handling, which
                // must check this same request code.
                fragment.startActivityForResult(
                    Intent.createChooser(
                        photo, ""
                      ), 1453
                )
            }

            13 -> BottomSheet(Pref()).show(fragment.parentFragmentManager, "BottomSheetOptions")
            14 -> ExportDialog(fragment.requireActivity())
            15 -> {
                ZDialog(fragment.requireContext()).withTitle(fragment.getString(R.string.go_to_target))
                    .withExplain(fragment.getString(R.string.target_sum)).setContentView(R.layout.dialog_target)
                    .hideButtons().run {
                        val et1 = findContentViewById(R.id.etTargetDist) as EditText
                        // The unit is appended to the layout hint; a new dialog is built on each
                        // click, so it is added only once.
                        et1.hint = (et1.hint.toString() + " (" + Pref.distanceUnit + ")")
                        val et2 = findContentViewById(R.id.etTargetAngle) as EditText
                        et2.hint = (et2.hint.toString() + " (" + Pref.angularUnit + ")")
                        (findContentViewById(R.id.btnTargetGo) as View?)?.setOnClickListener {
                            // Both fields must hold plain numbers and a location fix must exist
                            // before Go is pressed. 17f is the zoom level used for the jump.
                            MapHelper.goLocation(
                                LatLng(
                                    MapFragment.lastLocation!!.latitude,
                                    MapFragment.lastLocation!!.longitude
                                ),
                                et1.text.toString().toDouble(),
                                et2.text.toString().trim().toDouble(),
                                17f
                            )
                            dismiss()
                        }
                        show()
                    }
            }

            else -> {
                // My-location button cycle kept in the view tag: OFF → ON (only when a last
                // location is known) → ROTATE → OFF. A tag matching none of these changes nothing.
                // Permission is requested on every press.
                Permit.requestLocationPermission(fragment.requireActivity())
                if (view?.tag.toString() == fragment.MY_LOC_OFF) {
                    if (MapFragment.lastLocation != null) {
                        MapHelper.goLocation(17f)
                        view?.tag = fragment.MY_LOC_ON
                        (view as ImageButton).setImageResource(R.drawable.ic_my_location_blue_24dp)
                        fragment.binding.rippleMyLocation.startRippleAnimation()
                    }
                } else if (view?.tag.toString() == fragment.MY_LOC_ON) {
                    view?.tag = fragment.MY_LOC_ROTATE
                    (view as ImageButton).setImageResource(R.drawable.ic_my_location_compass_24dp)
                    // In ROTATE the compass is detached from the crosshair; it is attached again
                    // when the cycle returns to OFF.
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
}
