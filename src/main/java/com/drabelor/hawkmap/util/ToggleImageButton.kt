/*
 * An image button that switches between on and off with each click, tints its background while on,
 * and reports the new state to a listener. The state comes from the parity of clickCounter, which
 * starts at 0, so the first click turns it on and the second turns it off.
 */
package com.drabelor.hawkmap.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageButton

class ToggleImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	:AppCompatImageButton(context, attrs, defStyleAttr), View.OnClickListener {
		var clickCounter = 0
		interface ToggleListener {
			fun onToggle(btn: ImageButton, isOn: Boolean)
		}

		/**
		 * Starts as a no-op so that onClick can always call it. setOnToggleListener replaces it,
		 * so only the latest listener is kept.
		 */
		var toggleListener: ToggleListener

		init {
			setOnClickListener(this)
			toggleListener = object: ToggleListener {
				override fun onToggle(btn: ImageButton, isOn: Boolean) {}
			}
		}

		override fun onClick(view: View?) {
			clickCounter += 1
			val isOn = clickCounter%2 == 1
			if (isOn) {
				// SRC_IN draws the tint colour only over the background's opaque pixels.
				background.colorFilter = PorterDuffColorFilter(0x20FFFFFF, PorterDuff.Mode.SRC_IN)
				invalidate()
			} else {
				background.clearColorFilter()
				invalidate()
			}
			toggleListener?.onToggle(this, isOn)
		}

		fun setOnToggleListener(listener: (btn: ImageButton, isOn: Boolean)->Unit) {
			toggleListener = object: ToggleListener {
				override fun onToggle(btn: ImageButton, isOn: Boolean) { listener(btn, isOn) }
			}
		}
	}
