package com.drabelor.hawkmap.dialog

import android.app.Activity
import android.content.res.Configuration
import android.widget.FrameLayout
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.service.ads.Ads

open class ExitDialog(act:Activity): ZDialog(act,R.layout.dialog_exit) {
    init {
        val msg = context.getString(R.string.want_exit)
        withTitle(msg)

        //Portrat ve landscape olmasına göre ready banner vs vs
        if(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The native ad is shown only in portrait.
            val adFrame = findContentViewById(R.id.ad_frame) as FrameLayout //native ad
            Ads.showNativeAd(adFrame,act)
        }

        positiveButton.setOnClickListener {
            act.finish()
        }

        // A peek height of the full screen height makes the sheet open fully instead of
        // half-peeking.
        dialog.behavior.peekHeight = App.res.displayMetrics.heightPixels //only show dialog

        show()

        // Runs after show(), so the review prompt can appear over the exit dialog.
        RateDialog(act).showIfDayPassed(7) //7 gün sonra rate gösterir.

    }//init
}//class
