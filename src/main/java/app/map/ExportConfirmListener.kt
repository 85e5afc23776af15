/*
 * Runs the export chosen in the dialog. It reads the format radio button, the limit, save and
 * share checkboxes and the trimmed file name, then gathers the data objects tagged on the drawn
 * markers, polylines and polygons. These are written as KML through KmlExporter or as CSV through
 * CsvExporter. A KML file can be sent with an ACTION_SEND intent through a FileProvider URI,
 * copied into a kml folder, or both. Storage read permission must already be granted; otherwise it
 * is requested and nothing is exported on this click. Any exception while collecting or exporting
 * shows an error toast and leaves the dialog open; the dialog is dismissed only after the try
 * block finishes.
 */
package app.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.map.dialog.InputDialog
import app.drawer.circle.MarkerDrawer
import app.drawer.circle.PolygonDrawer
import app.drawer.circle.PolylineDrawer
import app.export.CsvExporter
import app.export.FileUtils
import app.kml.KmlExporter
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.map.util.prepareShare
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.util.Permit
import java.io.File

/**
 * Holds the dialog whose views it reads, and the ExportClickListener, which it uses only to reach
 * its fragment.
 */
class ExportConfirmListener(
    private val inputDialog: InputDialog,
    private val parent: ExportClickListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        val shareKML = inputDialog.findViewById<RadioButton>(R.id.radioKML)!!.isChecked
        val limitShow = inputDialog.findViewById<CheckBox>(R.id.chcLimit)!!.isChecked
        val saveFiles = inputDialog.findViewById<CheckBox>(R.id.chcSave)!!.isChecked
        val shareFiles = inputDialog.findViewById<CheckBox>(R.id.chcShare)!!.isChecked
        val fileName = inputDialog.findViewById<EditText>(R.id.etName)!!
            .text.toString().trim()

        val activity = parent.fragment.requireActivity()

        // Only READ_EXTERNAL_STORAGE is checked, but when it is missing both read and write
        // permissions are requested under Permit.STORAGE_CODE.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {

                // Collect MarkerData
                val markerDataListValue = ArrayList<MarkerData>()
                val polylineDataListValue = ArrayList<PolylineData>()
                val polygonDataListValue = ArrayList<PolygonData>()
                // With no map this throws. The catch below shows an error and keeps the dialog
                // open.
                val visibleRegion =
                    MapFragment.googleMap!!.projection
                        .visibleRegion
                val latLngBounds = visibleRegion.latLngBounds

                for (mark in MarkerDrawer.markers) {
                    // With limitShow off, every tagged marker is kept; with it on, only markers
                    // whose position lies inside the visible bounds are kept.
                    if (!limitShow || latLngBounds.contains(mark.position)) {
                        // Untagged markers are skipped. A tag that is not MarkerData makes the
                        // cast throw, and the catch below handles it.
                        if (mark.tag != null) {
                            markerDataListValue.add(mark.tag as MarkerData)
                        }
                    }
                }

                for (polyline in PolylineDrawer.polylinesOnMap) {
                    var inView = true
                    if (limitShow) {
                        val latLngs = polyline.points
                        // A line counts as in view only when every point is inside the bounds.
                        // Example: point A inside and point B off screen means the line is left
                        // out. A line with no points is also left out.
                        inView = latLngs.isNotEmpty() && latLngs.all { latLngBounds.contains(it) }
                    }
                    if (inView && polyline.tag != null)
                        polylineDataListValue.add(polyline.tag as PolylineData)
                }

                // === Collect polygon data ===
                for (polygon in PolygonDrawer.polygonsOnMap) {
                    var inView = true
                    if (limitShow) {
                        val latLngs = polygon.points
                        // Uses the same all-points-inside rule as polylines, so a polygon that
                        // crosses the screen edge is not exported when the limit is on.
                        inView = latLngs.isNotEmpty() && latLngs.all { latLngBounds.contains(it) }
                    }
                    if (inView && polygon.tag != null)
                        polygonDataListValue.add(polygon.tag as PolygonData)
                }

                if (shareKML) {
                    val kmlExporter = KmlExporter(parent.fragment.requireContext())

                    val kmlFile: File? = kmlExporter.writeKml(
                        fileName,
                        markerDataListValue,
                        polylineDataListValue,
                        polygonDataListValue
                    )

                    // A null result skips both sharing and saving, yet the dialog is still
                    // dismissed as if the export succeeded.
                    if (kmlFile != null) {
                        if (shareFiles) {
                            val context = parent.fragment.requireActivity()
                            val fullName = App.baseFolder

                            prepareShare()

                            val emailIntent = Intent(Intent.ACTION_SEND)
                            emailIntent.type = "application/vnd.google-earth.kml+xml"
                            emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The read grant lets the receiving app open the content URI that
                            // FileProvider builds for the file.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                            // getUriForFile throws when the file lies outside the provider's
                            // configured paths or the authority is unknown; that exception lands
                            // in the catch below.
                            emailIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    context,
                                    "com.example.hawkmap.fileprovider",
                                    kmlFile
                                )
                            )

                            context.startActivity(emailIntent)
                        }

                        // Save runs after share on the same click, so both can happen for one
                        // export.
                        if (saveFiles) {
                            val uri = Uri.fromFile(kmlFile)
                            FileUtils.copyUriToFile(parent.fragment.requireContext(), uri, "/kml/", "kml")
                        }
                    }

                } else {
                    // Only the marker list is passed here; the polylines and polygons collected
                    // above are not used in the CSV branch.
                    CsvExporter(parent.fragment.requireContext(), markerDataListValue, fileName)
                }
            } catch (e: Exception) {
                // Returning here skips the dismiss, so the user can change the inputs and try
                // again.
                App.toast(activity.getString(R.string.error))
                return
            }
            // Runs only after a successful export.
            inputDialog.dialog.dismiss()
        } else if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(activity, permissions, Permit.STORAGE_CODE)
        }
    }
}
