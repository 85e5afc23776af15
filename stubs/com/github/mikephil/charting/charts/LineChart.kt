// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a view that
// draws the lines of its LineData (filled below if asked) with the min/max labels of its axes, the
// description and the legend; a touch selects the entry nearest in x, marks it and tells the
// listener. Written from the project's callers (MapFragment.kt).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.abs

open class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val legend = Legend()
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    private var lineData: LineData? = null
    private var listener: OnChartValueSelectedListener? = null
    private var highlight: Highlight? = null
    // stored like the library does; it draws neither borders nor grid background unless asked to
    private var borderColor = Color.BLACK
    private var gridBackgroundColor = Color.rgb(240, 240, 240)
    private val dp = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var left = 0f; private var right = 0f; private var top = 0f; private var bottom = 0f

    fun setData(data: LineData?) { lineData = data; highlight = null }
    fun setBorderColor(color: Int) { borderColor = color }
    fun setGridBackgroundColor(color: Int) { gridBackgroundColor = color }
    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) { listener = l }

    /** Shows the whole data (this chart never zooms or scrolls). */
    fun fitScreen() = invalidate()

    private fun label(v: Float) = if (v == v.toInt().toFloat()) v.toInt().toString() else "%.1f".format(v)

    private fun px(d: LineData, x: Float) = left + (x - d.xMin) / (d.xMax - d.xMin).let { if (it == 0f) 1f else it } * (right - left)
    /**
     * The y range runs exactly from yMin to yMax, whereas the library's y axes by default leave 10
     * percent of space above and below the data.
     */
    private fun py(d: LineData, y: Float) = bottom - (y - d.yMin) / (d.yMax - d.yMin).let { if (it == 0f) 1f else it } * (bottom - top)

    override fun onDraw(canvas: Canvas) {
        val d = lineData
        paint.textSize = 10 * dp
        if (d == null || d.entryCount == 0) {
            paint.color = Color.rgb(247, 189, 51); paint.style = Paint.Style.FILL
            canvas.drawText("No chart data available.", 8 * dp, height / 2f, paint)
            return
        }
        val showLeft = axisLeft.isEnabled && axisLeft.isDrawLabelsEnabled
        val showRight = axisRight.isEnabled && axisRight.isDrawLabelsEnabled
        val showX = xAxis.isEnabled && xAxis.isDrawLabelsEnabled
        val yWidth = maxOf(paint.measureText(label(d.yMin)), paint.measureText(label(d.yMax))) + 6 * dp
        left = paddingLeft + if (showLeft) yWidth else 6 * dp
        right = width - paddingRight - if (showRight) yWidth else 6 * dp
        top = paddingTop + 8 * dp
        bottom = height - paddingBottom - (if (showX) 14 * dp else 6 * dp) - (if (legend.isEnabled) 14 * dp else 0f)
        // No grid lines or axis lines are drawn, though the library draws both by default.
        for (set in d.dataSets) {
            if (set.entries.isEmpty()) continue
            val line = Path()
            set.entries.forEachIndexed { i, e -> if (i == 0) line.moveTo(px(d, e.x), py(d, e.y)) else line.lineTo(px(d, e.x), py(d, e.y)) }
            if (set.drawFilledEnabled) {
                val fill = Path(line)
                fill.lineTo(px(d, set.entries.last().x), bottom); fill.lineTo(px(d, set.entries.first().x), bottom); fill.close()
                paint.style = Paint.Style.FILL; paint.color = set.fill; paint.alpha = set.fillAlphaValue
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE; paint.color = set.lineColor; paint.strokeWidth = dp
            canvas.drawPath(line, paint)
            if (set.drawCirclesEnabled) {
                paint.style = Paint.Style.FILL
                for (e in set.entries) canvas.drawCircle(px(d, e.x), py(d, e.y), 3 * dp, paint)
            }
        }
        highlight?.let {
            paint.style = Paint.Style.STROKE; paint.color = Color.rgb(255, 187, 115)
            canvas.drawLine(px(d, it.x), top, px(d, it.x), bottom, paint)
            canvas.drawLine(left, py(d, it.y), right, py(d, it.y), paint)
        }
        paint.style = Paint.Style.FILL
        fun text(s: String, x: Float, y: Float, color: Int, align: Paint.Align) {
            paint.color = color; paint.textAlign = align; canvas.drawText(s, x, y, paint)
        }
        for ((axis, x, align) in listOf(Triple(axisLeft, left - 3 * dp, Paint.Align.RIGHT), Triple(axisRight, right + 3 * dp, Paint.Align.LEFT))) {
            if (!axis.isEnabled || !axis.isDrawLabelsEnabled) continue
            paint.textSize = axis.textSize * dp
            text(label(d.yMax), x, top + paint.textSize / 2, axis.textColor, align)
            text(label(d.yMin), x, bottom, axis.textColor, align)
        }
        if (showX) {
            paint.textSize = xAxis.textSize * dp
            text(label(d.xMin), left, bottom + paint.textSize + 2 * dp, xAxis.textColor, Paint.Align.LEFT)
            text(label(d.xMax), right, bottom + paint.textSize + 2 * dp, xAxis.textColor, Paint.Align.RIGHT)
        }
        if (legend.isEnabled) {
            paint.textSize = legend.textSize * dp
            var x = left
            for (set in d.dataSets) {
                paint.color = set.lineColor
                canvas.drawRect(x, height - paddingBottom - 10 * dp, x + 8 * dp, height - paddingBottom - 2 * dp, paint)
                text(set.label, x + 11 * dp, height - paddingBottom - 2 * dp, legend.textColor, Paint.Align.LEFT)
                x += 16 * dp + paint.measureText(set.label)
            }
        }
        if (description.isEnabled && description.text.isNotEmpty()) {
            paint.textSize = description.textSize * dp
            text(description.text, width - paddingRight - 4 * dp, height - paddingBottom - 4 * dp, description.textColor, Paint.Align.RIGHT)
        }
    }

    /** Selects the entry nearest in x to the touch; with no entries, nothing is selected. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) return true
        val d = lineData
        var best: Entry? = null
        var bestSet = -1
        if (d != null && right > left) d.dataSets.forEachIndexed { i, set ->
            for (e in set.entries) if (best == null || abs(px(d, e.x) - event.x) < abs(px(d, best!!.x) - event.x)) { best = e; bestSet = i }
        }
        val e = best
        if (e == null) {
            highlight = null
            listener?.onNothingSelected()
        } else if (highlight?.let { it.x == e.x && it.y == e.y && it.dataSetIndex == bestSet } != true) {
            highlight = Highlight(e.x, e.y, bestSet).also { listener?.onValueSelected(e, it) }
        }
        invalidate()
        return true
    }
}
