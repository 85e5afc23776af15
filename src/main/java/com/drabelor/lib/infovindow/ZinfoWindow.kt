/*
 * Supplies the contents of a Google Maps info window, choosing which title, snippet, buttons and
 * picture to show from the marker's tag. One view is inflated once and reused for every marker, so
 * getInfoContents first hides every element and then shows only the ones that apply to the current
 * marker. Six touch listeners are built once in init, and each passes a confirmed click to the
 * matching InfoWindowListener method. Before each rendering, every listener is given the current
 * marker, and the marker and view are handed to mapWrapperLayout. getInfoWindow returns null, so
 * the map draws its default frame around these contents.
 */
package com.drabelor.lib.infovindow

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.hawkmap.util.dp

class ZinfoWindow(val context: Context, val mapWrapperLayout: MapWrapperLayout, val customIWListener: InfoWindowListener) : GoogleMap.InfoWindowAdapter {
    /**
     * This drawable is passed to the constructor of every touch listener below.
     */
    val shape: Drawable? = ContextCompat.getDrawable(context, R.drawable.shape_infowindow_button)
    /**
     * The view is inflated once with no parent and returned for every marker, so anything shown
     * for one marker stays shown unless getInfoContents hides it again.
     */
    private val view = View.inflate(context, R.layout.infowindow, null)
    private val btnChart = view.findViewById<ImageButton>(R.id.btnInfoWindowElevationChart)
    private val btnDelete = view.findViewById<ImageButton>(R.id.btnInfoWindowDelete)
    private val btnEdit = view.findViewById<ImageButton>(R.id.btnInfoWindowEdit)
    private val btnShare = view.findViewById<ImageButton>(R.id.btnInfoWindowShare)
    private val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
    private val tvSnippet = view.findViewById<TextView>(R.id.tvSnippet)
    private val btnImage = view.findViewById<ImageButton>(R.id.btnInfoWindowImage)
    private val imgView = view.findViewById<ImageButton>(R.id.imgInfowindow)
    private val chartListener: OnInfoWindowElemTouchListener
    private val deleteListener: OnInfoWindowElemTouchListener
    private val editListener: OnInfoWindowElemTouchListener
    private val shareListener: OnInfoWindowElemTouchListener
    private val imagePickListener: OnInfoWindowElemTouchListener
    private val imgViewListener: OnInfoWindowElemTouchListener

    init {
        mapWrapperLayout.init(MapFragment.googleMap, 19.dp())
        // Each listener is an anonymous subclass that only overrides onClickConfirmed, and it
        // passes on the marker last given to it through setMarker.
        chartListener = object : OnInfoWindowElemTouchListener(btnChart, shape, null) {
            override fun onClickConfirmed(v: View, marker: Marker) {
                customIWListener.chartClicked(marker)
            }
        }
        btnChart.setOnTouchListener(chartListener)
        deleteListener = object : OnInfoWindowElemTouchListener(btnDelete, shape, null) {
            override fun onClickConfirmed(v: View, marker: Marker) {
                customIWListener.deleteClicked(marker)
            }
        }
        btnDelete.setOnTouchListener(deleteListener)
        editListener = object : OnInfoWindowElemTouchListener(btnEdit, shape, null) {
            override fun onClickConfirmed(v: View, marker: Marker) {
                customIWListener.editClicked(marker)
            }
        }
        btnEdit.setOnTouchListener(editListener)
        shareListener = object : OnInfoWindowElemTouchListener(btnShare, shape, null) {
            override fun onClickConfirmed(v: View, marker: Marker) {
                customIWListener.shareClicked(marker)
            }
        }
        btnShare.setOnTouchListener(shareListener)
        imagePickListener = object : OnInfoWindowElemTouchListener(btnImage, shape, null) {
            override fun onClickConfirmed(v: View, marker: Marker) {
                customIWListener.imagePickClicked(marker)
            }
        }
        btnImage.setOnTouchListener(imagePickListener)
        imgViewListener = object : OnInfoWindowElemTouchListener(imgView, shape, null) {
            override fun onClickConfirmed(v: View, marker: Marker) {
                customIWListener.imageClicked(marker)
            }
        }
        imgView.setOnTouchListener(imgViewListener)
    }

    override fun getInfoContents(m: Marker): View {
        var mtag:Any?
        chartListener.setMarker(m)
        deleteListener.setMarker(m)
        editListener.setMarker(m)
        shareListener.setMarker(m)
        imagePickListener.setMarker(m)
        imgViewListener.setMarker(m)
        mapWrapperLayout.setMarkerWithInfoWindow(m, view)
        // Every element is hidden first because the reused view still holds the last marker's
        // state, and only the checks below make elements visible again.
        btnShare.visibility = View.GONE
        btnEdit.visibility = View.GONE
        btnChart.visibility = View.GONE
        btnImage.visibility = View.GONE
        tvTitle.visibility = View.GONE
        tvSnippet.visibility = View.GONE
        imgView.visibility = View.GONE

        // A title made only of whitespace counts as missing, so it stays hidden rather than
        // showing an empty line.
        if (m.title != null && m.title!!.trim() != "") {
            tvTitle.text = m.title
            tvTitle.visibility = View.VISIBLE
        }

        if (m.snippet != null && m.snippet!!.trim() != "") {
            tvSnippet.text = m.snippet
            tvSnippet.visibility = View.VISIBLE
        }

        // An untagged marker shows only its title and snippet, with no buttons.
        if(m.tag==null)
            return view

        // Markers carry their data directly; shape markers carry the shape, whose tag holds the data
        mtag=m.tag
        // A MarkerData tag is kept as it is, and a shape tag is replaced by that shape's own tag.
        // Any other tag type, or a shape with no tag, gives null, which leaves only the text
        // visible.
        if(mtag !is MarkerData) {
            mtag= when (mtag) {
                is Polyline -> {
                    mtag.tag
                }
                is Polygon -> {
                    mtag.tag
                }
                is Circle -> {
                    mtag.tag
                }
                else -> {
                    null
                }
            }
        }

        if(mtag==null)
            return view

        // Edit is shown for any marker that resolves to data. Share is shown for all of these
        // except circles, because mtag now holds the resolved data, not the shape.
        btnEdit.visibility = View.VISIBLE
        if (mtag !is CircleData) btnShare.visibility = View.VISIBLE
        // The chart button needs both a polyline-backed marker and App.isPro.
        if (m.tag is Polyline && App.isPro) btnChart.visibility = View.VISIBLE
        // The image checks run in order: marker, polyline, polygon, circle. The first non-empty
        // path is shown and the method returns. For example, a MarkerData with markerimage ""
        // matches none of the checks, so no image is shown.
        if ((m.tag is MarkerData) && (m.tag as MarkerData).markerimage != "") {
            // The marker's own image is not clipped to the button outline, but every shape image
            // is clipped.
            imgView.clipToOutline = false
            imgView.setImageURI(Uri.parse((m.tag as MarkerData).markerimage))
            imgView.visibility = View.VISIBLE
            return view
        }
        // The shape's tag is read as PolylineData here, the type that matches the shape's class.
        if (m.tag is Polyline && (m.tag as Polyline).tag != null && ((m.tag as Polyline).tag as PolylineData).polyimage != "") {
            imgView.clipToOutline = true
            imgView.setImageURI(Uri.parse(((m.tag as Polyline).tag as PolylineData).polyimage))
            imgView.visibility = View.VISIBLE
            return view
        }
        if (m.tag is Polygon && (m.tag as Polygon).tag != null && ((m.tag as Polygon).tag as PolygonData).polyimage != "") {
            imgView.clipToOutline = true
            imgView.setImageURI(Uri.parse(((m.tag as Polygon).tag as PolygonData).polyimage))
            imgView.visibility = View.VISIBLE
            return view
        }
        if (m.tag is Circle && (m.tag as Circle).tag != null && ((m.tag as Circle).tag as CircleData).circleimage != "") {
            imgView.clipToOutline = true
            imgView.setImageURI(Uri.parse(((m.tag as Circle).tag as CircleData).circleimage))
            imgView.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Returning null makes the map wrap the result of getInfoContents in its default window frame.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
