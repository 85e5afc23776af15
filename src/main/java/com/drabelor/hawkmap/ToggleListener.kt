package com.drabelor.hawkmap

import android.view.View
import android.widget.ImageButton

/**
 * Kind 2 is the compass toggle: the view tag holds the state, not the toggle flag. A null tag shows
 * both compass images and stores "on"; otherwise both are hidden and the tag is cleared.
 */
class ToggleListener(private val fragment: MapFragment, private val kind: Int) : (ImageButton, Boolean) -> Unit {
    override fun invoke(btn: ImageButton, isOn: Boolean) {
        val visibility = if (btn.tag == null) View.VISIBLE else View.GONE
        fragment.binding.imgCompass.visibility = visibility
        fragment.binding.imgCompassArrow.visibility = visibility
        btn.tag = if (btn.tag == null) "on" else null
    }
}
