/*
 * Builds the content of the Google Maps info window from one layout that is inflated once, showing
 * a title, a snippet, action buttons and an optional image, depending on what the marker's tag
 * holds. The init block inflates the view and looks up its children. It also hands the shared
 * wrapper layout the map and a vertical offset, and attaches a press-state touch listener to each
 * button that forwards to the TouchCallback. Each getInfoContents call first points every touch
 * listener and the wrapper layout at the current marker. It then hides the optional views and
 * reveals only those that the marker's data supports.
 */
package app.infowindow

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.animation.MapUtils
import app.map.MapFragment
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.lib.infovindow.MapWrapperLayout

/**
 * The context is used only while constructing, to inflate the layout and load the button
 * background; listener receives each button action together with the marker handed to that touch
 * listener's onPressHeld.
 */
class InfoWindowAdapter internal constructor(
    private val context: Context,
    private val mapWrapperLayout: MapWrapperLayout,
    private val listener: TouchCallback
) : GoogleMap.InfoWindowAdapter {
    /**
     * This is the only view ever returned, so its children keep the previous marker's text and
     * visibility until getInfoContents resets them.
     */
    private val infoWindowView: View
    private val shareButton: ImageButton
    private val imageButton: ImageButton
    private val imageView: ImageButton
    private val titleView: TextView
    private val snippetView: TextView
    private val editButton: ImageButton
    private val deleteButton: ImageButton
    private val chartButton: ImageButton

    /**
     * The touch listeners are kept as fields so getInfoContents can store the current marker in
     * their callback property before the window is shown.
     */
    private var chartTouchListener: PressStateTouchListener
    private var deleteTouchListener: PressStateTouchListener
    private var editTouchListener: PressStateTouchListener
    private var shareTouchListener: PressStateTouchListener
    private var imageTouchListener: PressStateTouchListener
    private var imageViewTouchListener: PressStateTouchListener

    /**
     * One Drawable instance is shared by all six touch listeners.
     */
    private val buttonBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.shape_infowindow_button)

    /**
     * Returning null here makes GoogleMap keep its default window frame and call getInfoContents
     * for the inner content.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View {
        // These assignments come first so that a press on any button acts on this marker and not
        // on the one shown before it.
        chartTouchListener.callback = marker
        deleteTouchListener.callback = marker
        editTouchListener.callback = marker
        shareTouchListener.callback = marker
        imageTouchListener.callback = marker
        imageViewTouchListener.callback = marker

        mapWrapperLayout.marker = marker
        mapWrapperLayout.infoView = infoWindowView
        // The reused view may still show the previous marker's parts, so these are hidden before
        // anything is shown again; deleteButton is not touched here and keeps whatever visibility
        // the layout gives it.
        shareButton.visibility = View.GONE
        editButton.visibility = View.GONE
        chartButton.visibility = View.GONE
        imageButton.visibility = View.GONE
        titleView.visibility = View.GONE
        snippetView.visibility = View.GONE
        imageView.visibility = View.GONE
        if (marker != null) {
            // A title that is null or only whitespace leaves the title view hidden; for example "
            // " trims to "" and is skipped.
            if (marker.title != null && marker.title!!.trim() != "") {
                titleView.text = marker.title
                titleView.visibility = View.VISIBLE
            }
            if (marker.snippet != null && marker.snippet!!.trim() != "") {
                snippetView.text = marker.snippet
                snippetView.visibility = View.VISIBLE
            }
            // The tag is either a MarkerData itself or a Polyline, Polygon or Circle whose own tag
            // holds the data; any other tag type leaves data null, so only the title and snippet
            // can appear.
            if (marker.tag != null) {
                // Shapes carry their data object in their own tag
                var data: Any? = null
                if (marker.tag is MarkerData) {
                    data = marker.tag as MarkerData
                } else if (marker.tag is Polyline) {
                    data = (marker.tag as Polyline).tag
                } else if (marker.tag is Polygon) {
                    data = (marker.tag as Polygon).tag
                } else if (marker.tag is Circle) {
                    data = (marker.tag as Circle).tag
                }
                // The edit button is shown for any data found, and the share button for every kind
                // except CircleData.
                if (data != null) {
                    editButton.visibility = View.VISIBLE
                    if (data !is CircleData) {
                        shareButton.visibility = View.VISIBLE
                    }
                    var imgUri = ""
                    if (marker.tag is Polyline) {
                        App.countryCode
                    }
                    // The image is only shown when the data holds a non-empty image URI
                    var view: ImageButton? = null
                    if (marker.tag is MarkerData) {
                        // Only one of the four tag checks below can match, so at most one branch
                        // sets view and imgUri.
                        val markerData: MarkerData = marker.tag as MarkerData
                        if (markerData.markerImage != "") {
                            view = imageView
                            imgUri = markerData.markerImage
                        }
                    }
                    if (marker.tag is Polyline) {
                        val polyline: Polyline = marker.tag as Polyline
                        if (polyline.tag != null) {
                            // This assumes a polyline's tag is a PolylineData; a non-null tag of
                            // another type would throw ClassCastException, and the same holds for
                            // the polygon and circle casts below.
                            val polylineData: PolylineData = polyline.tag as PolylineData
                            if (polylineData.polyimage != "") {
                                view = imageView
                                // Unlike the MarkerData branch, the shape branches switch on
                                // outline clipping, and it stays on for later markers because it
                                // is never cleared.
                                imageView.clipToOutline = true
                                imgUri = polylineData.polyimage
                            }
                        }
                    }
                    if (marker.tag is Polygon) {
                        val polygon: Polygon = marker.tag as Polygon
                        if (polygon.tag != null) {
                            val polygonData: PolygonData = polygon.tag as PolygonData
                            if (polygonData.polyImage != "") {
                                view = imageView
                                imageView.clipToOutline = true
                                imgUri = polygonData.polyImage
                            }
                        }
                    }
                    if (marker.tag is Circle) {
                        val circle = marker.tag as Circle
                        if (circle.tag != null) {
                            val circleData = circle.tag as CircleData
                            if (circleData.circleImage != "") {
                                view = imageView
                                imageView.clipToOutline = true
                                imgUri = circleData.circleImage
                            }
                        }
                    }
                    // When there is no non-empty image URI, the method returns early with the
                    // image hidden; this is the same view that the final return gives back.
                    if (view == null) {
                        return infoWindowView
                    }
                    // The stored string is parsed with toUri and handed to the ImageButton, which
                    // loads the image itself before the window is drawn.
                    view.setImageURI(imgUri.toUri())
                    imageView.visibility = View.VISIBLE
                }
            }
        }
        return infoWindowView
    }

    /**
     * Every view must be found before its touch listener is created, because each listener is
     * built around its button.
     */
    init {

        infoWindowView = View.inflate(context, R.layout.infowindow, null)
        chartButton = infoWindowView.findViewById<View>(R.id.btnInfoWindowElevationChart) as ImageButton
        deleteButton = infoWindowView.findViewById<View>(R.id.btnInfoWindowDelete) as ImageButton
        editButton = infoWindowView.findViewById<View>(R.id.btnInfoWindowEdit) as ImageButton
        shareButton = infoWindowView.findViewById<View>(R.id.btnInfoWindowShare) as ImageButton
        titleView = infoWindowView.findViewById<View>(R.id.tvTitle) as TextView
        snippetView = infoWindowView.findViewById<View>(R.id.tvSnippet) as TextView
        imageButton = infoWindowView.findViewById<View>(R.id.btnInfoWindowImage) as ImageButton
        imageView = infoWindowView.findViewById<View>(R.id.imgInfowindow) as ImageButton
        // The map is read from MapFragment.googleMap once, at construction, so the wrapper keeps
        // whatever instance that property held at that moment.
        mapWrapperLayout.map = MapFragment.googleMap
        // MapUtils.dpToPx turns 19 dp into pixels for the wrapper layout's vertical offset.
        mapWrapperLayout.yOffset = MapUtils.dpToPx(19)
        // Each anonymous PressStateTouchListener overrides only onPressHeld and forwards to the
        // matching TouchCallback method, passing the background drawable and null to the base
        // constructor.
        chartTouchListener = object : PressStateTouchListener(chartButton, buttonBackground, null) {
            override fun onPressHeld(v: View, marker: Marker?) {
                listener.chartClicked(marker)
            }
        }
        chartButton.setOnTouchListener(chartTouchListener)
        deleteTouchListener = object : PressStateTouchListener(deleteButton, buttonBackground, null) {
            override fun onPressHeld(v: View, marker: Marker?) {
                listener.deleteClicked(marker)
            }
        }
        deleteButton.setOnTouchListener(deleteTouchListener)
        editTouchListener = object : PressStateTouchListener(editButton, buttonBackground, null) {
            override fun onPressHeld(v: View, marker: Marker?) {
                listener.editClicked(marker)
            }
        }
        editButton.setOnTouchListener(editTouchListener)
        shareTouchListener = object : PressStateTouchListener(shareButton, buttonBackground, null) {
            override fun onPressHeld(v: View, marker: Marker?) {
                listener.shareClicked(marker)
            }
        }
        shareButton.setOnTouchListener(shareTouchListener)
        imageTouchListener = object : PressStateTouchListener(imageButton, buttonBackground, null) {
            override fun onPressHeld(v: View, marker: Marker?) {
                listener.imagePickClicked(marker)
            }
        }
        imageButton.setOnTouchListener(imageTouchListener)
        // The imageView gets its own listener, so pressing the displayed image calls imageClicked
        // rather than imagePickClicked.
        imageViewTouchListener = object : PressStateTouchListener(imageView, buttonBackground, null) {
            override fun onPressHeld(v: View, marker: Marker?) {
                listener.imageClicked(marker)
            }
        }
        imageView.setOnTouchListener(imageViewTouchListener)
    }

}
