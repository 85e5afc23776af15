/*
 * Moves the map camera to a point at the entered distance and bearing from the current camera
 * target. It parses both fields and converts the distance by the selected unit into the meters
 * that computeOffset expects. It converts the angle by the compass unit into degrees. It then
 * computes the destination with SphericalUtil.computeOffset, animates there through
 * MapCamera.helper and closes the dialog.
 */
package app.map

import android.view.View
import android.widget.EditText
import app.animation.MapCamera
import app.coordinates.format.SettingsFragment
import app.map.dialog.InputDialog
import app.map.util.parseDoubleOrNull
import app.units.AngleConverter
import app.units.AngleUnit
import app.units.DistanceConverter
import app.units.DistanceUnit
import com.google.maps.android.SphericalUtil

class GoToTargetConfirmListener(
    private val inputDialog: InputDialog,
    private val distanceEdit: EditText,
    private val angleEdit: EditText
) : View.OnClickListener {

    override fun onClick(view: View) {

        // With no map, the dialog just closes and nothing moves.
        val googleMap = MapFragment.googleMap ?: return run {
            inputDialog.dialog.dismiss()
        }

        val distStr = distanceEdit.text.toString()
        val angleStr = angleEdit.text.toString()
        val inputDist = distStr.parseDoubleOrNull()
        val inputAngle = angleStr.parseDoubleOrNull()
        // If either field does not parse, the dialog stays open and no message is shown.
        if (inputDist == null || inputAngle == null) return

        val cameraTarget = googleMap.cameraPosition.target

        // Convert the entered distance from the selected distance unit
        val distMeters = when (SettingsFragment.getDistanceUnit()) {
            "ft" -> {
                val converter = DistanceConverter()
                converter.setValue(converter, inputDist, DistanceUnit.FT)
                converter.toBaseUnit()
            }
            "mi" -> {
                val converter = DistanceConverter()
                converter.setValue(converter, inputDist, DistanceUnit.MI)
                converter.toBaseUnit()
            }
            "yd" -> {
                val converter = DistanceConverter()
                converter.setValue(converter, inputDist, DistanceUnit.YD)
                converter.toBaseUnit()
            }
            "nmi" -> {
                val converter = DistanceConverter()
                converter.setValue(converter, inputDist, DistanceUnit.NMIINT)
                converter.toBaseUnit()
            }
            else -> inputDist
        }

        // Convert the entered angle from the selected compass unit
        val trueBearingDegrees = when (SettingsFragment.getCompassUnit()) {
            // 400 selects AngleUnit.G, 6000 selects AngleUnit.SE and 6400 selects AngleUnit.MIL.
            // Any other compass unit value means the input is used as degrees.
            400 -> {
                val converter = AngleConverter()
                converter.setValue(converter, inputAngle, AngleUnit.G)
                converter.toBaseUnit()
            }
            6000 -> {
                val converter = AngleConverter()
                converter.setValue(converter, inputAngle, AngleUnit.SE)
                converter.toBaseUnit() / 1000
            }
            6400 -> {
                val converter = AngleConverter()
                converter.setValue(converter, inputAngle, AngleUnit.MIL)
                converter.toBaseUnit()
            }
            else -> inputAngle
        }

        // computeOffset measures heading clockwise from north in degrees. Example: 1000 m at 90
        // lands about 1 km due east of the camera target.
        val trueTarget = SphericalUtil.computeOffset(cameraTarget, distMeters, trueBearingDegrees)

        MapCamera.helper.animateTo(trueTarget)

        // The dialog closes right after the animation is started.
        inputDialog.dialog.dismiss()
    }
}
