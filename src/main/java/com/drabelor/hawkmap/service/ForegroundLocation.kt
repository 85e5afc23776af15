/*
 * Keeps GPS recording alive as a foreground service. onCreate sets isRunning, starts
 * LocationHelper with this service as the callback, posts a notification with a stop action and
 * tells the companion listener. Each fix is appended to PolylineDrawer.trackPolyline, and the same
 * notification is refreshed with the track's total length. The stop action goes to MyReceiver,
 * which stops the service; onDestroy then halts updates and tells the listener. The companion
 * fields are static state shared with the rest of the app.
 */
package com.drabelor.hawkmap.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import com.drabelor.hawkmap.MainActivity
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.util.LocationHelper
import com.drabelor.hawkmap.util.LocationChangeListener

class ForegroundLocation : Service(), LocationChangeListener {

    companion object{
        /**
         * True from onCreate until onDestroy, so other code can check whether recording is active.
         */
        var isRunning = false
        var listener: IBackgroundLocation? = null
    }

    var locationHelper: LocationHelper? = null
    var notificationManager: NotificationManager?               = null
    /**
     * One builder is kept so the later text updates reuse the icon, title and actions set in
     * notification().
     */
    val notificationBuilder = NotificationCompat.Builder(this, "dakiktech.hawkmap")

    override fun onBind(intent: Intent?): IBinder? { return null }

    fun notification() {
        // The "button"="stop" extra is what MyReceiver matches; FLAG_UPDATE_CURRENT replaces the
        // extras of an existing intent with request code 1.
        val destIntent = PendingIntent.getBroadcast(this, 1, Intent(this, MyReceiver::class.java).also { it.putExtra("button","stop") }, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
        notificationBuilder?.apply {
            setSmallIcon(R.drawable.logo)
            setContentTitle("Gps recording active...")
            setOnlyAlertOnce(true)
            setColor(ContextCompat.getColor(this@ForegroundLocation, R.color.colorPrimary))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)

            val mainActivityIntent = Intent(this@ForegroundLocation, MainActivity::class.java).apply {
                // Tapping the notification opens MainActivity in a new task after clearing any
                // existing one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            val pendingIntent: PendingIntent = PendingIntent.getActivity(this@ForegroundLocation, 0, mainActivityIntent, FLAG_IMMUTABLE)
            setContentIntent(pendingIntent)

            addAction(R.drawable.ic_x, "Stop Recording", destIntent)

            // On O and later the channel must exist before posting; it uses the same id as the
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(NotificationChannel("dakiktech.hawkmap", "General", NotificationManager.IMPORTANCE_MIN))


            NotificationManagerCompat.from(this@ForegroundLocation)
                .notify(1453, build())

            // Android Q and later require the location service type for a location foreground
            // service; id 1453 is reused so later notify calls update this notification in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1453, build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else
                startForeground(1453, build())
        }
    }

    override fun onCreate() {
        notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        isRunning = true

        locationHelper = LocationHelper(this, this)
        locationHelper?.startLocationUpdates()

        notification()
        listener?.onStartBackgroundLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false

        locationHelper!!.stopLocationUpdates()
        listener?.onStopBackgroundLocation()
    }

    override fun onLocationChanged(location: Location?) {
        location?.let {
            // Fixes are ignored when no track polyline exists.
            PolylineDrawer.trackPolyline?.let { polyline ->
                var points = polyline.points
                points.add(LatLng(location.latitude, location.longitude))
                // Assigning the list back is what applies the new point to the drawn polyline.
                polyline.points = points
                // computeLength sums the geodesic segment lengths in meters, so points 100 m apart
                // give 100.0; setOnlyAlertOnce keeps these updates silent.
                notificationManager?.notify(1453, notificationBuilder.setContentText(Operator.getDistanceText(SphericalUtil.computeLength(polyline.points))).build())
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again.
        return START_STICKY
    }
}
