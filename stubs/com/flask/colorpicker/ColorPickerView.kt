// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which no registry serves: a
// wheel of colour swatches (hue round the circle, saturation outward, `density` rings); a tap
// selects the nearest swatch. Written from the project's callers (ColorPicker.kt, through
// ColorPickerDialogBuilder): WHEEL_TYPE.CIRCLE, density, the initial colour, the selection listener.
package com.flask.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

fun interface OnColorSelectedListener {
    fun onColorSelected(selectedColor: Int)
}

open class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Only CIRCLE exists here; the library also offers FLOWER.
     */
    enum class WHEEL_TYPE { CIRCLE }

    /**
     * Stored but never read, so the wheel looks the same whatever the type, unlike the library,
     * where the type chooses how the wheel is drawn.
     */
    var wheelType = WHEEL_TYPE.CIRCLE
    var density = 8
        set(value) { field = value.coerceAtLeast(2); invalidate() }
    var selectedColor = Color.WHITE
        private set
    var listener: OnColorSelectedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private class Swatch(val x: Float, val y: Float, val color: Int)
    private val swatches = ArrayList<Swatch>()
    private var swatchRadius = 0f

    fun setInitialColor(color: Int) { selectedColor = color; invalidate() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = resolveSize((260 * resources.displayMetrics.density).toInt(), widthMeasureSpec)
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec))
    }

    /** Ring i (0 = the white centre) holds 6i swatches of saturation i/(density-1). */
    private fun layoutSwatches() {
        swatches.clear()
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val step = min(w, h) / 2f / (density - 0.5f)
        swatchRadius = step * 0.45f
        for (ring in 0 until density) {
            val n = if (ring == 0) 1 else 6 * ring
            for (k in 0 until n) {
                val a = 2 * Math.PI * k / n
                val hue = (Math.toDegrees(a).toFloat() + 360) % 360
                val color = Color.HSVToColor(floatArrayOf(hue, ring / (density - 1f), 1f))
                swatches.add(Swatch(paddingLeft + w / 2f + (ring * step * cos(a)).toFloat(),
                    paddingTop + h / 2f - (ring * step * sin(a)).toFloat(), color))
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        layoutSwatches()
        for (s in swatches) {
            paint.style = Paint.Style.FILL; paint.color = s.color
            canvas.drawCircle(s.x, s.y, swatchRadius, paint)
            if (s.color == selectedColor) {
                paint.style = Paint.Style.STROKE; paint.strokeWidth = swatchRadius / 4; paint.color = Color.BLACK
                canvas.drawCircle(s.x, s.y, swatchRadius, paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            if (swatches.isEmpty()) layoutSwatches()
            val nearest = swatches.minByOrNull { hypot(it.x - event.x, it.y - event.y) } ?: return true
            if (nearest.color != selectedColor) {
                selectedColor = nearest.color
                listener?.onColorSelected(selectedColor)
                invalidate()
            }
        }
        return true
    }
}
