package com.drabelor.lib.compass

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import com.drabelor.hawkmap.sheet.options.Operator

/**
 * Device compass: rotates the connected views so they point north and writes the heading, in the
 * angle unit, to the adjusted text view. bearing is that rotation, 360 minus the heading.
 */
class Compass(activity: Activity) : SensorEventListener {
    private val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    private val views = mutableSetOf<View>()
    private var textView: TextView? = null

    var bearing: Float = 0f
        private set

    fun start() {
        // SENSOR_DELAY_GAME for both sensors.
        accelerometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        magnetometer?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    fun stop() = sensorManager.unregisterListener(this)

    fun connect(view: View) {
        views.add(view)
        view.rotation = bearing
    }

    /** The view stops following the compass and is set straight again. */
    fun disconnect(view: View) {
        views.remove(view)
        view.rotation = 0f
    }

    fun adjustTextView(textView: TextView) {
        this.textView = textView
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
        }
        val heading = SensorHelper.azimuth(gravity ?: return, geomagnetic ?: return) ?: return
        bearing = 360f - heading
        views.forEach { it.rotation = bearing }
        textView?.text = "${Operator.getAngle(heading.toDouble())}°"
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
