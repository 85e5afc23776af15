// Stand-in for the kelmer fab menu library (com.kelmer.android.fabmenu), which no registry serves:
// a round icon button with a text label that its AdvancedFabMenu shows beside it. Written from the
// project's callers: labelText (initially the android:contentDescription of the layout) and
// setImageIcon (inherited from ImageView).
package com.kelmer.android.fabmenu.fab

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.TextView

open class FloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageButton(context, attrs) {

    /** The label the menu places to the left of the button. */
    val label = TextView(context).apply {
        setPadding(dp(8), dp(4), dp(8), dp(4))
        setTextColor(0xFFFFFFFF.toInt())
        background = GradientDrawable().apply { setColor(0xCC333333.toInt()); cornerRadius = dp(4).toFloat() }
    }

    var labelText: String
        get() = label.text.toString()
        set(value) { label.text = value }

    init {
        val tv = TypedValue()
        val color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, tv, true) && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT)
            tv.data else 0xFF3F51B5.toInt()
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(color) }
        scaleType = ScaleType.CENTER
        minimumWidth = dp(48); minimumHeight = dp(48)
        labelText = contentDescription?.toString() ?: ""
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = maxOf(measuredWidth, measuredHeight, dp(48))
        setMeasuredDimension(size, size)
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}
