/*
 * Opens the go-to-target dialog and appends the current distance and compass units from
 * SettingsFragment to the two input hints. It then attaches a GoToTargetConfirmListener to the Go
 * button, passing it the dialog and both fields.
 */
package app.map

import android.view.View
import android.widget.EditText
import app.coordinates.format.SettingsFragment
import app.map.dialog.InputDialog
import com.drabelor.hawkmap.R

class GoToTargetClickListener(private val fragment: MapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inputDialog = InputDialog(fragment.requireContext())
        inputDialog.setTitle(fragment.getString(R.string.go_to_target))
        inputDialog.setMessage(fragment.getString(R.string.target_sum))
        inputDialog.setView(R.layout.dialog_target)
        inputDialog.create()
        val etDist = inputDialog.findViewById<EditText>(R.id.etTargetDist)!!
        // Example: a hint of "Distance" with the unit "ft" becomes "Distance (ft)".
        etDist.hint = etDist.hint.toString() + " (" + SettingsFragment.getDistanceUnit() + ")"
        val etAngle = inputDialog.findViewById<EditText>(R.id.etTargetAngle)!!
        // The compass unit is appended as returned. If it is 6400, a hint of "Angle" becomes
        // "Angle (6400)".
        etAngle.hint = etAngle.hint.toString() + " (" + SettingsFragment.getCompassUnit() + ")"
        // The safe call means a layout without btnTargetGo still shows the dialog, but it has no
        // confirm action.
        inputDialog.findViewById<View>(R.id.btnTargetGo)?.setOnClickListener(
            GoToTargetConfirmListener(
                inputDialog,
                etDist,
                etAngle
            )
        )
        inputDialog.dialog.show()
    }
}
