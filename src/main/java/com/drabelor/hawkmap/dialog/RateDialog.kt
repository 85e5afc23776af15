/*
 * Starts the Play in-app review flow once Zjava.gunGectiMi reports that the given number of days
 * has passed and the app is not recorded as rated.
 */
package com.drabelor.hawkmap.dialog

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.Zjava

class RateDialog(val act: Activity)  {
    fun showIfDayPassed(day:Int): Boolean {
        // Comparing with != true treats a null isAppRated as not rated.
        if(Zjava.gunGectiMi(act,day) && Pref.isAppRated != true) { //if true rate now
            val reviewManager = ReviewManagerFactory.create(act)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    reviewManager.launchReviewFlow(act,reviewInfo)
                }
            }
            // True means only that the review was requested; the result is not waited for.
            return true
        }
        return false
    }//showIfDayPassed

}//class
