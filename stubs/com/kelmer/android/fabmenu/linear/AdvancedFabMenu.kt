// Stand-in for the kelmer fab menu library (com.kelmer.android.fabmenu), which no registry serves:
// a menu button that opens and closes a column of FloatingActionButtons, each with its label.
// Children: the layout's buttons in order, then the menu button, then one label per button
// (so index size+1 is the first button's label). Written from the project's callers:
// close(animate), the child views, View methods.
package com.kelmer.android.fabmenu.linear

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.kelmer.android.fabmenu.fab.FloatingActionButton

open class AdvancedFabMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val buttons = ArrayList<FloatingActionButton>()
    val menuButton = FloatingActionButton(context).apply {
        setImageResource(android.R.drawable.ic_input_add)
        setOnClickListener { if (isOpened) close(true) else open(true) }
    }
    var isOpened = false
        private set
    private val gap = (8 * resources.displayMetrics.density).toInt()

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) (getChildAt(i) as? FloatingActionButton)?.let { buttons.add(it) }
        addView(menuButton)
        buttons.forEach { addView(it.label) }
        showItems(false, false)
    }

    fun open(animate: Boolean) = showItems(true, animate)

    fun close(animate: Boolean) = showItems(false, animate)

    private fun showItems(open: Boolean, animate: Boolean) {
        isOpened = open
        menuButton.animate().rotation(if (open) 45f else 0f).setDuration(if (animate) 200 else 0).start()
        for (b in buttons) for (v in listOf(b, b.label)) {
            v.animate().cancel()
            if (open) {
                v.visibility = View.VISIBLE
                v.alpha = if (animate) 0f else 1f
                v.animate().alpha(1f).setDuration(if (animate) 200 else 0).start()
            } else if (animate) {
                v.animate().alpha(0f).setDuration(200).withEndAction { v.visibility = View.GONE }.start()
            } else v.visibility = View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        var w = menuButton.measuredWidth
        var h = menuButton.measuredHeight
        for (b in buttons) {
            w = maxOf(w, b.label.measuredWidth + gap + b.measuredWidth)
            h += b.measuredHeight + gap
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    // buttons stacked above the menu button, all aligned on the right; labels left of their button
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l
        var bottom = b - t
        menuButton.layout(right - menuButton.measuredWidth, bottom - menuButton.measuredHeight, right, bottom)
        bottom -= menuButton.measuredHeight
        val center = right - menuButton.measuredWidth / 2
        for (fab in buttons.asReversed()) {
            bottom -= gap
            val fl = center - fab.measuredWidth / 2
            fab.layout(fl, bottom - fab.measuredHeight, fl + fab.measuredWidth, bottom)
            val lb = fab.label
            val top = bottom - (fab.measuredHeight + lb.measuredHeight) / 2
            lb.layout(fl - gap - lb.measuredWidth, top, fl - gap, top + lb.measuredHeight)
            bottom -= fab.measuredHeight
        }
    }
}
