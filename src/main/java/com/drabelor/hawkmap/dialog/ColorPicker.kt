package com.drabelor.hawkmap.dialog

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.widget.ImageButton
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.drabelor.hawkmap.MainActivity
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.util.MapItem
import com.drabelor.hawkmap.util.Zjava

class ColorPicker(private val ctx: Activity) {
    var defColor = Color.CYAN

    fun show(btn: ImageButton) {
        // Start from the stored color of the active item type; any other MapItem.current keeps the
        // last defColor, CYAN at first.
        when(MapItem.current) {
            "marker" -> defColor = MarkerDrawer.markerData.color
            "circle" -> defColor = CircleDrawer.circleData.color
            "polygon" -> defColor = PolygonDrawer.polygonData.color
            "polyline" -> defColor = PolylineDrawer.polylineData.color
        }

        ColorPickerDialogBuilder.with(ctx, R.style.ColorPickDialog)
            .initialColor(defColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(5)
            .setOnColorSelectedListener {
            }
            .setPositiveButton(Resources.getSystem().getString(android.R.string.ok)) { _, selectedColor, _ ->
                btn.setColorFilter(selectedColor)
                // The color is saved in the shared drawer data first, so later shapes of this type
                // use it even when no redraw follows.
                when (MapItem.current) {
                    "marker" -> {
                        MarkerDrawer.markerData.color = selectedColor
                        if(MarkerDrawer.isDrawing) //yenisi çizilşirken anlık güncelleriz.
                            // Default marker icons take a hue, not an ARGB color, so the picked
                            // color is converted before the pending marker is updated.
                            MarkerDrawer.markerOptions?.icon(BitmapDescriptorFactory.defaultMarker(Zjava.hueFromColor(selectedColor)))
                        else if(!MapItem.isAddingRoutine && MapItem.selectedMarkers.isNotEmpty() && MapItem.selectedMarkers[0].title != "startPoint") { //Garip bir şekilde hayalet markerlar gelebiliyor konudlm yanlış anlaşılmasını önlemek adına
                            // As in the circle branch, the first selected marker's title and
                            // snippet are copied into markerData before the reset and redraw.
                            MarkerDrawer.markerData.apply {
                                title = MapItem.selectedMarkers[0].title.toString()
                                desc = MapItem.selectedMarkers[0].snippet.toString()
                            }
                            MapItem.restAllAciton(false)
                            MainActivity.map?.drawAllPolygons()
                        }
                    }
                    "circle" -> {
                        CircleDrawer.circleData.color = selectedColor
                        if(CircleDrawer.isDrawing) //yenisi çizilirken anlık güncelleriz.
                            // Only the fill follows the picked color; the stroke stays dark gray.
                            CircleDrawer.circleOptions?.fillColor(selectedColor)?.strokeColor(Color.DKGRAY)
                        else if(!MapItem.isAddingRoutine && MapItem.selectedCircle.isNotEmpty()) { //seçim akmızda renk seçilirse
                            CircleDrawer.circleData.radius = MapItem.selectedCircle[0].radius  //Temizleme işlemi circledata tekrar değere göre işlem yapıyor. çözümü zor gibi bir yerden tutalım.
                            MapItem.restAllAciton(false)
                            MainActivity.map?.drawAllCircles()
                        }
                    }
                    "polygon" -> PolygonDrawer.polygonData.color = selectedColor
                    "polyline" -> PolylineDrawer.polylineData.color = selectedColor
                }
            } // add CallBack when Color Is Selected
            .setNegativeButton(Resources.getSystem().getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }
}
