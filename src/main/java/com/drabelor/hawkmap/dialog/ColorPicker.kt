/*
 * Shows a color wheel dialog for the map item kind named in MapItem.current, starting from the
 * color that kind's drawer holds. On OK it tints the given button and hands the chosen color to
 * the matching drawer, which stores it and repaints the item.
 */
package com.drabelor.hawkmap.dialog

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.widget.ImageButton
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.util.MapItem

class ColorPicker(private val ctx: Activity) {
    /**
     * This is the starting color when MapItem.current matches none of the four kinds; once a kind
     * matches, the field keeps that drawer's color for later calls too.
     */
    var defColor = Color.CYAN

    fun show(btn: ImageButton) {
        // Only the four listed strings are recognized; for any other value defColor is left as it
        // was, and OK then tints the button but updates no drawer.
        when(MapItem.current) {
            "marker" -> defColor = MarkerDrawer.markerData.color
            "circle" -> defColor = CircleDrawer.circleData.color
            "polygon" -> defColor = PolygonDrawer.polygonData.color
            "polyline" -> defColor = PolylineDrawer.polylineData.color
        }

        // The select listener is empty, so moving around the wheel changes nothing until OK is
        // pressed, and cancel only dismisses. The button labels come from the platform's own
        // strings, not the app's resources.
        ColorPickerDialogBuilder.with(ctx, R.style.ColorPickDialog)
            .initialColor(defColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(5)
            .setOnColorSelectedListener {
            }
            .setPositiveButton(Resources.getSystem().getString(android.R.string.ok)) { _, selectedColor, _ ->
                btn.setColorFilter(selectedColor)
                // The drawer stores the color and repaints the item being edited.
                when (MapItem.current) {
                    "marker" -> MarkerDrawer.updateIcon(ctx, icColor = selectedColor)
                    "circle" -> CircleDrawer.updateColor(selectedColor)
                    "polygon" -> PolygonDrawer.updateColor(selectedColor)
                    "polyline" -> PolylineDrawer.updateColor(selectedColor)
                }
            } // add CallBack when Color Is Selected
            .setNegativeButton(Resources.getSystem().getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .build()
            .show()
    }
}
