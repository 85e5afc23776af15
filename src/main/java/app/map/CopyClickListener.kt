/*
 * Copies the text of one of three views in the map fragment to the clipboard when clicked. The
 * index given at construction chooses both the view and the clip label.
 */
package app.map

import android.view.View
import android.widget.TextView
import com.drabelor.hawkmap.R

class CopyClickListener(private val index: Int, private val callback: MapReadyCallback) : View.OnClickListener {

    override fun onClick(view: View) {
        // Index 0 copies tvMgrs, 1 copies tvMgrs2 and 2 copies tvDistance; any other index throws.
        when (index) {
            0 -> callback.mapFragment.copyToClipboard("coordinate", callback.mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs).text.toString())
            1 -> callback.mapFragment.copyToClipboard("coordinate2", callback.mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs2).text.toString())
            2 -> callback.mapFragment.copyToClipboard("distance", callback.mapFragment.requireView().findViewById<TextView>(R.id.tvDistance).text.toString())
            else -> throw NullPointerException()
        }
    }
}
