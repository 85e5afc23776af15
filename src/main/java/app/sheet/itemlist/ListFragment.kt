/*
 * Keeps four editable lists of map items that the nested listeners fill, empty and export. Each
 * toggle listener appends a captured batch to its list when ticked, swaps in a new empty list when
 * unticked, and then launches that kind's refresh on the fragment's main-thread scope. The export
 * listener writes markers, polylines and polygons to a KML file, then shares it, copies it, or
 * both, as the dialog asks. The comparators order items by time, newest first.
 */
package app.sheet.itemlist

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.export.FileUtils
import app.kml.KmlExporter
import app.map.coroutine.CoroutineHelper
import app.map.dialog.InputDialog
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import com.drabelor.App
import com.drabelor.hawkmap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class ListFragment : Fragment(), CoroutineScope by MainScope() {
    /**
     * The toggle listeners reassign these lists rather than clear them, so code that kept a
     * reference to an earlier list still sees its old contents.
     */
    var markers: MutableList<MarkerData> = ArrayList()
    var polylines: MutableList<PolylineData> = ArrayList()
    var polygons: MutableList<PolygonData> = ArrayList()
    var circleItems: MutableList<CircleData> = ArrayList()

    /**
     * Expects the dialog to hold the chcSave, chcShare and etName views; if one is missing, the
     * cast throws and the catch below shows the error.
     */
    internal class ExportDialogClickListener constructor(
        private val inputDialog: InputDialog,
        private val fragment: ListFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            //permission
            val activity = fragment.requireActivity()
            // Without read-storage permission, this click only asks for it and exports nothing, so
            // the user has to click again afterwards.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val save = (inputDialog.findViewById(R.id.chcSave) as CheckBox).isChecked
                    val sharing = (inputDialog.findViewById(R.id.chcShare) as CheckBox).isChecked

                    val fileName = (inputDialog.findViewById(R.id.etName) as EditText).text.toString().trim()
                    val kmlExporter = KmlExporter(fragment.requireContext())
                    // circleItems is not passed, so the file holds only markers, polylines and
                    // polygons.
                    val file = kmlExporter.writeKml(fileName,fragment.markers,fragment.polylines,fragment.polygons)
                    // A null file from writeKml skips both sharing and saving, and the dialog is
                    // still dismissed below.
                    file?.let {
                        if(sharing) {
                            val kmlDirectory = "${App.baseFolder}/kml/"
                            CoroutineHelper.ensureFolder()
                            // The receiving app gets a FileProvider content URI with read and
                            // write grants; getUriForFile throws if the authority or the file's
                            // location is not configured for the provider, and the catch below
                            // shows that failure.
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                setType("application/vnd.google-earth.kml+xml")
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(activity, "com.example.hawkmap.fileprovider", file)
                                )
                            }
                            activity.startActivity(intent)
                        }
                        // With both boxes ticked, the share activity is started first and the copy
                        // runs right after, without waiting for it.
                        if(save) {
                            val sourceUri: Uri = Uri.fromFile(file)
                            FileUtils.copyUriToFile(fragment.requireContext(), sourceUri, "/kml/", "kml")
                        }
                    }

                } catch (ex: Exception) {
                    // Any failure while reading the dialog, writing, sharing or copying is shown
                    // as the exception's text in a long toast.
                    Toast.makeText(activity, ex.toString(), Toast.LENGTH_LONG).show()
                }
                // Runs whether or not the export above threw; a failure is shown first.
                inputDialog.dialog.dismiss()
            }else{
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED ) {
                    // This request code is handed to requestPermissions, and a result handler must
                    // check for the same value.
                    val MY_REQUEST_CODE = 654
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ActivityCompat.requestPermissions(activity, permissions, MY_REQUEST_CODE)
                }
            }
        }
    }



    /**
     * Ticking appends the captured circles without removing repeats. Unticking drops every circle,
     * including any added elsewhere, by swapping in an empty list.
     */
    private class CircleToggleListener constructor(
        private val owner: ListFragment,
        private val circles: List<CircleData>
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                owner.circleItems.addAll(circles)
            } else {
                owner.circleItems = ArrayList()
            }
            // The refresh is launched after the list change, so it sees the updated circleItems;
            // the listener itself returns without waiting for it.
            owner.launch {
                owner.refreshCircle()
            }
        }

    }
    
    /**
     * Same pattern as CircleToggleListener, for polygons and refreshPolygon.
     */
    private class PolygonToggleListener constructor(
        private val owner: ListFragment,
        private val polygons: List<PolygonData>
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                owner.polygons.addAll(polygons)
            } else {
                owner.polygons = ArrayList()
            }
            owner.launch {
                owner.refreshPolygon()
            }
        }
    }

    /**
     * Same pattern as CircleToggleListener, for markers and refreshMarkers.
     */
    private class MarkerToggleListener constructor(
        private val owner: ListFragment,
        private val markers: List<MarkerData>
    ) : CompoundButton.OnCheckedChangeListener {



        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                owner.markers.addAll(markers)
            } else {
                owner.markers = ArrayList()
            }
            owner.launch {
                owner.refreshMarkers()
            }
        }
    }

    /**
     * Same pattern as CircleToggleListener, for polylines and refreshPolyline.
     */
    private class PolylineToggleListener constructor(private val owner: ListFragment, private val polylines: List<PolylineData>) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {

                owner.polylines.addAll(polylines)
            } else {
                owner.polylines = ArrayList()
            }
            owner.launch {
                owner.refreshPolyline()
            }
        }
    }



    /**
     * compareValues gets its arguments swapped, which reverses the natural order of time. For
     * times 5 and 9, comparing the 5 item with the 9 item returns a positive number, so the 9 item
     * sorts first. A null time counts as smallest, so such items sort last.
     */
    private class DescendingMarkerComparator : java.util.Comparator<MarkerData> {
        override fun compare(lhs: MarkerData, rhs: MarkerData): Int {
            return compareValues(rhs.time, lhs.time)
        }
    }
    
    /**
     * Same newest-first order as DescendingMarkerComparator.
     */
    private class DescendingCircleComparator : java.util.Comparator<CircleData> {
        override fun compare(lhs: CircleData, rhs: CircleData): Int {
            return compareValues(rhs.time, lhs.time)
        }
    }
    
    /**
     * Same newest-first order as DescendingMarkerComparator.
     */
    private class DescendingPolygonComparator : java.util.Comparator<PolygonData> {
        override fun compare(lhs: PolygonData, rhs: PolygonData): Int {
            return compareValues(rhs.time, lhs.time)
        }
    }

    /**
     * Same newest-first order as DescendingMarkerComparator.
     */
    private class DescendingPolylineComparator : java.util.Comparator<PolylineData> {
        override fun compare(lhs: PolylineData, rhs: PolylineData): Int {
            return compareValues(rhs.time, lhs.time)
        }
    }
}
