package com.drabelor.hawkmap.dialog

import android.content.Context
import com.drabelor.hawkmap.BuildConfig
import com.drabelor.hawkmap.R

/**
 * About dialog: app name, version and a short description; shows itself when created, like
 * ExitDialog.
 */
class About(ctx: Context?) : ZDialog(ctx!!) {
    init {
        withTitle(context.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME)
        withExplain(context.getString(R.string.about_text))
        hideButtons()
        show()
    }
}
