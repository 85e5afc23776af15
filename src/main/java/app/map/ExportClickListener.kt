/*
 * Handles a click on the export control. It may first show the second interstitial ad held by
 * AdBanner, when one is loaded and its a() check passes. It then builds an InputDialog from the
 * export layout and hides two options. Its OK button gets an ExportConfirmListener, which reaches
 * the fragment through this listener.
 */
package app.map

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import app.map.dialog.InputDialog
import app.elevation.AdBanner
import com.drabelor.App
import com.drabelor.hawkmap.R

class ExportClickListener(val fragment: MapFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val secondAdVal = AdBanner.secondInterstitialAd
        if(secondAdVal!=null && secondAdVal.a()) {
            AdBanner.secondInterstitialAd!!.e()
        }
        val inputDialog = InputDialog(fragment.requireContext())
        inputDialog.setTitle(fragment.getString(R.string.export_as))
        inputDialog.setView(R.layout.dialog_export)

        val countryCode = App.countryCode

        // Hidden views stay in the layout, so ExportConfirmListener can still read their checked
        // state.
        inputDialog.findViewById<RadioButton>(R.id.radioXLS)!!.visibility = View.GONE

        inputDialog.findViewById<CheckBox>(R.id.chcLimit)!!.visibility = View.GONE
        inputDialog.okButton.setOnClickListener(ExportConfirmListener(inputDialog, this))
        inputDialog.dialog.show()
    }
}
