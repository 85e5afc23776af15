/*
 * Sets up app-wide state once at process start and exposes it through the companion object for
 * static access elsewhere. The lateinit handles throw if read before onCreate assigns them, while
 * locale, dpi and isPro keep their defaults until then.
 */
package com.drabelor

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.Gravity
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.room.AppDatabase
import com.drabelor.hawkmap.service.RC
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.lib.gps.Coord
import es.dmoral.toasty.Toasty

class App : Application() {
    companion object {
        fun log(msg: String) = Log.v("logar", msg)

        lateinit var connectivityManager: ConnectivityManager
        lateinit var db: AppDatabase
        lateinit var baseFolder: String
        lateinit var res: Resources
        lateinit var context: Context

        var locale: String = ""
        /**
         * Stays 2f until onCreate replaces it with the real density, such as 3.0 on an xxhdpi
         * screen.
         */
        var dpi = 2f
        var isPro = false

        lateinit var toast: (String) -> Unit
    }

    override fun onCreate() {
        super.onCreate()
        // These three objects are built for side effects only, since the instances are discarded.
        Pref(this)
        RC()
        Coord(216)

        Toasty.Config.getInstance().tintIcon(false).allowQueue(false).setTextSize(15).apply()

        // API 24 and later read the first entry of the locale list, and older versions fall back
        // to the single deprecated locale field.
        locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                resources.configuration.locales[0].country
            else
                resources.configuration.locale.country

        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        dpi = resources.displayMetrics.density
        db = AppDatabase(this)
        // If external storage is unavailable, the app's internal files folder is used.
        baseFolder = getExternalFilesDir(null)?.path ?: filesDir.path
        res = resources
        context = this

        // The toast has no icon, a primary-colour background and white text, and sits 180 pixels
        // above the bottom edge.
        toast = {
            Toasty.custom(
                this, it, null,
                getColor(R.color.colorPrimary), Color.WHITE, Toasty.LENGTH_SHORT, false, true
            ).apply { setGravity(Gravity.BOTTOM, 0, 180) }.show()
        }

    }
}
