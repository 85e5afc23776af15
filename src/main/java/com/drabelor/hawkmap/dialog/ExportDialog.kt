/*
 * Asks for a file name and an export format, then writes the data as JSON, GPX or KML through
 * FileUtil. A successful export closes this dialog, shows a success toast and opens
 * RecyclerExportDialog. A failed one leaves the dialog open with an error toast so the user can
 * retry. In portrait the dialog also shows a native ad, and every dismissal loads the next one.
 */
package com.drabelor.hawkmap.dialog

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.service.ads.Ads
import com.drabelor.hawkmap.util.FileUtil
import com.drabelor.hawkmap.util.ExportFormat
import com.drabelor.hawkmap.util.Zjava

open class ExportDialog(act: Activity): ZDialog(act,R.layout.dialog_export) {
    init {
        val msg = context.getString(R.string.export_as)
        withTitle(msg)
        // dialog_export's limit/save/share options belong to the one-item export; all is saved here
        listOf(R.id.chcLimit, R.id.chcSave, R.id.chcShare).forEach { findContentViewById<View>(it).visibility = View.GONE }

        //Portrat ve landscape olmasına göre ready banner vs vs
        if(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The ad frame is filled only in portrait; in landscape no ad is shown here.
            val adFrame = findContentViewById(R.id.ad_frame) as FrameLayout //native ad
            Ads.showNativeAd(adFrame,act)
        }

        positiveButton.setOnClickListener {
            // The format is read when OK is tapped, so it follows whichever radio button is
            // checked at that moment.
            val exportType = (findContentViewById(R.id.radio_export) as RadioGroup).criteria
            val fileName = (findContentViewById(R.id.etName) as EditText).text.toString()
            // Only an exactly empty name is refused; a name made only of spaces is passed on to
            // FileUtil unchanged.
            if(fileName == "") {
                Zjava.toast(R.string.empty_name)
            } else {
                when(exportType) {
                    // All three branches follow the same order: close this dialog, confirm with a
                    // toast, then open the export list dialog.
                    ExportFormat.JSON -> {
                        if (FileUtil.exportFileAsJsonFormat(fileName)) {
                            dismiss()
                            Zjava.toast(R.string.success)
                            RecyclerExportDialog(act)
                        } else
                            Zjava.toast(R.string.error)
                    }
                    ExportFormat.GPX -> {
                        if (FileUtil.exportFileAsGPXFormat(fileName)) {
                            dismiss()
                            Zjava.toast(R.string.success)
                            RecyclerExportDialog(act)
                        } else
                            Zjava.toast(R.string.error)
                    }
                    ExportFormat.KML -> {
                        if (FileUtil.exportFileAsKmlFormat(fileName)) {
                            dismiss()
                            Zjava.toast(R.string.success)
                            RecyclerExportDialog(act)
                        } else
                            Zjava.toast(R.string.error)
                    }
                }
            }
        }

        // This runs whenever the underlying dialog is dismissed, after a successful export or when
        // the user closes it, so a fresh native ad is requested each time.
        dialog.setOnDismissListener {
            //reklam yüklenir.
            Ads.loadNativeAd(act)
        }


        // Setting the peek height to the full screen height makes the bottom sheet open at its
        // full height rather than partly collapsed.
        dialog.behavior.peekHeight = App.res.displayMetrics.heightPixels //only show dialog

        // Focus is cleared from the name field only after show(), so the field does not start out
        // focused.
        show()

        (findContentViewById(R.id.etName) as EditText).clearFocus()

    }
}
