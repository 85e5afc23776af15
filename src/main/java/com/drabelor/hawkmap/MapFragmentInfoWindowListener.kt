/*
 * Handles the buttons of a map marker's info window. The marker's tag tells which item the window
 * belongs to: a MarkerData for a plain marker, or a Polyline, Polygon or Circle whose own tag
 * holds the stored data record. Each handler branches on that tag. Delete removes the record from
 * the database, from the drawer's `all` collection and from the map. Edit copies the record into
 * the matching drawer's static fields and builds that drawer on the fragment's edit layout. Image
 * shows the item's picture, chart requests elevations for a polyline, and share opens an export
 * dialog for anything except circles.
 */
package com.drabelor.hawkmap

import android.view.View

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.drabelor.App
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.hawkmap.service.Elevation
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.fade
import com.drabelor.lib.infovindow.InfoWindowListener

import kotlinx.coroutines.launch

class MapFragmentInfoWindowListener(private val fragment: MapFragment): InfoWindowListener {

    override fun chartClicked(m: Marker?) {
        // Only polylines get a chart. The shape's points, not the marker's position, go to
        // Elevation, and the polyline is handed to the chart listener.
        if (m?.tag != null && m.tag is Polyline) {
            val polyline = m.tag as Polyline
            with(Elevation()) {
                getElevationListFromGoogle(polyline.points, MapFragmentChartClickListener(fragment, polyline))
            }
        }
    }

    override fun deleteClicked(m: Marker?) {
        if (m?.tag != null) {

            // For a MarkerData the stored record is the tag itself; for a shape it is the shape's
            // own tag. A tag of any other type gives null.
            val data = when(m.tag) {
                is MarkerData -> m.tag as MarkerData
                is Polyline -> (m.tag as Polyline).tag
                is Polygon -> (m.tag as Polygon).tag
                is Circle -> (m.tag as Circle).tag
                else -> null
            }

            // items without stored data are only removed from the map
            if (data == null) {
                (m.tag as? Polyline)?.remove()
                (m.tag as? Polygon)?.remove()
                (m.tag as? Circle)?.remove()
                m.remove()
            } else {
                // When a record exists it is deleted from the database before the shape leaves the
                // map. The marker is removed last, so its tag can still be read by every branch.
                fragment.launch {
                    when(m.tag) {
                        is MarkerData -> {
                            // For plain markers MarkerDrawer.all tracks the marker object, while
                            // the shape drawers' collections track the shape objects.
                            MarkerDrawer.all -= m
                            App.db.markerDao().delete(m.tag as MarkerData)
                        }
                        is Polyline -> {
                            val polyline = m.tag as Polyline
                            // The shape's tag must be a PolylineData here; any other non-null type
                            // fails the cast. The same holds for the polygon and circle branches.
                            App.db.polylineDao().delete(polyline.tag as PolylineData)
                            PolylineDrawer.all -= polyline
                            polyline.remove()
                        }
                        is Polygon -> {
                            val polygon = m.tag as Polygon
                            App.db.polygonDao().delete(polygon.tag as PolygonData)
                            PolygonDrawer.all -= polygon
                            polygon.remove()
                        }
                        is Circle -> {
                            val circle = m.tag as Circle
                            App.db.circleDao().delete(circle.tag as CircleData)
                            CircleDrawer.all -= circle
                            circle.remove()
                        }
                    }
                    m.remove()
                }
            }
        } else {
            // A marker without a tag is simply removed; a null marker does nothing.
            m?.remove()
        }
    }

    override fun editClicked(m: Marker?) {
        // With no tag there is nothing to edit, and the info window stays open.
        if (m?.tag == null) return
        when(m.tag) {
            is MarkerData -> {
                // The drawer is built with only the activity and the edit layout. So the copied
                // data and the current item are set in its companion fields before it is
                // constructed.
                fragment.showEditor("marker")
                // copy() makes edits change a new object rather than the record held in the
                // marker's tag.
                MarkerDrawer.markerData = (m.tag as MarkerData).copy()
                // The fade on the previously edited marker is ended before this marker becomes
                // current and starts its own fade.
                MarkerDrawer.currentMarker.fade()?.end()
                MarkerDrawer.currentMarker = m
                MarkerDrawer(fragment.requireActivity(), fragment.binding.llEdit)
                m.fade()?.start()
            }
            is Polyline -> {
                fragment.showEditor("polyline")
                val polyline = (m.tag as Polyline)
                PolylineDrawer.polylineData = (polyline.tag as PolylineData).copy()
                PolylineDrawer.currentPolyline = polyline
                PolylineDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }
            is Polygon -> {
                fragment.showEditor("polygon")
                val polygon = (m.tag as Polygon)
                PolygonDrawer.polygonData =(polygon.tag as PolygonData).copy()
                PolygonDrawer.currentPolygon = polygon
                PolygonDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }
            is Circle -> {
                fragment.showEditor("circle")
                val circle = m.tag as Circle
                CircleDrawer.circleData = (circle.tag as CircleData).copy()
                CircleDrawer.currentCircle = circle
                CircleDrawer(fragment.requireActivity(), fragment.binding.llEdit)
            }
        }
        // The info window is hidden for every tagged marker, including tags that match no branch.
        m.hideInfoWindow()
    }

    override fun imageClicked(m: Marker?) {
        if (m?.tag != null) {
            // Any other tag type gives an empty URL, which is still passed to the viewer as its
            // only image.
            val url = when(m.tag) {
                is MarkerData -> (m.tag as MarkerData).markerimage
                is Polyline -> ((m.tag as Polyline).tag as PolylineData).polyimage
                is Polygon -> ((m.tag as Polygon).tag as PolygonData).polyimage
                is Circle -> ((m.tag as Circle).tag as CircleData).circleimage
                else -> ""
            }
            // The viewer gets a one-item list. Picasso loads each shown image into the view that
            // the viewer supplies.
            StfalconImageViewer.Builder(fragment.context, arrayListOf(url)) { view, image ->
                Picasso.get().load(image).into(view)
            }.show()
        }
    }

    override fun shareClicked(m: Marker?) {

        if (m?.tag == null) return
        // Circles cannot be shared. For other items, storage permission is requested before the
        // export dialog is built.
        if (m.tag !is Circle) {
            Permit.requestStoragePermission(fragment.requireActivity())

            ZDialog(fragment.requireContext(), R.layout.dialog_export)
                .withTitle(fragment.getString(R.string.export_as))
                .apply {
                    // The radio group and the limit checkbox are hidden in this dialog; the !!
                    // throws if the layout lacks either view.
                    findContentViewById<View>(R.id.radio_export)!!.visibility = View.GONE
                    findContentViewById<View>(R.id.chcLimit)!!.visibility = View.GONE
                    // Inside apply, `this` is the ZDialog, so exportMarker gets both the dialog
                    // and the marker.
                    positiveButton.setOnClickListener { fragment.exportMarker(dialog = this, marker = m) }
                }.show()
        }
    }

    /**
     * Picking an image does nothing from this listener.
     */
    override fun imagePickClicked(m: Marker?) {}
}
