package com.drabelor.hawkmap.dialog

import android.app.Activity
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.sheet.options.Pref

/**
 * Shows once what the app needs (dialog_needs: location, storage, the privacy policy); after the
 * user has confirmed it, later starts call the listener at once. Cancel closes the app.
 */
class StartupChecker(act: Activity, listener: (Boolean) -> Unit) {
    init {
        if (Pref.isNeedsConfirmed == true) listener(true)
        else ZDialog(act).setContentView(R.layout.dialog_needs).apply {
            dialog.setCancelable(false)
            positiveButton.setOnClickListener {
                Pref.setIsNeedsConfirmed(true)
                dismiss()
                listener(true)
            }
            negativeButton.setOnClickListener {
                dismiss()
                act.finish()
            }
        }.show()
    }
}
