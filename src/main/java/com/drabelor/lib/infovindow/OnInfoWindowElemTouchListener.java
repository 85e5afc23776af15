/*
 * Keeps a pressed flag for one view in a marker's info window, driven by touches within that
 * view's bounds. Down sets it, up schedules releaseRunnable 150 ms later, and cancel or an outside
 * touch clears it. Since the runnable acts only when cancelPress returns true, onClickConfirmed
 * fires at most once per press.
 */
package com.drabelor.lib.infovindow;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Swaps the view background while pressed, redraws the marker's info window on each change and
 * confirms the click on release.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
	/**
	 * Tied to the constructing thread's looper, which runs the delayed release.
	 */
	public final Handler handler = new Handler();
	public final View view;
	public final Drawable normalDrawable;
	public final Drawable pressedDrawable;
	public Marker marker;
	public boolean pressed = false;
	public final Runnable releaseRunnable =
			new Runnable() {
				@Override public void run() {
					// Runs onClickConfirmed only if the press was still active, not if it was already
					// cancelled.
					if (cancelPress()) {
						onClickConfirmed(view, marker);
					}
				}
			};

	public OnInfoWindowElemTouchListener(View view, Drawable normalDrawable,
									  Drawable pressedDrawable) {
		this.view = view;
		this.normalDrawable = normalDrawable;
		this.pressedDrawable = pressedDrawable;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public abstract void onClickConfirmed(View view, Marker marker);

	@Override public boolean onTouch(View view, MotionEvent motion) {
		// Bounds are inclusive and relative to the view: for a 100-wide view, x = 100 counts as
		// inside but x = 101 cancels the press.
		if (0 <= motion.getX() && motion.getX() <= this.view.getWidth()
				&& 0 <= motion.getY() && motion.getY() <= this.view.getHeight()) {
			switch (motion.getActionMasked()) {
				case MotionEvent.ACTION_UP:
					// A cancel or out-of-bounds touch within those 150 ms clears the flag, so the
					// queued release then does nothing.
					handler.postDelayed(releaseRunnable, 150);
					break;
				case MotionEvent.ACTION_DOWN:
					if (!pressed) {
						pressed = true;
						handler.removeCallbacks(releaseRunnable);
						this.view.setBackground(pressedDrawable);
						if (marker != null) marker.showInfoWindow();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					cancelPress();
					break;
				default:
			}
		} else {
			cancelPress();
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	public final boolean cancelPress() {
		if (pressed) {
			pressed = false;
			handler.removeCallbacks(releaseRunnable);
			this.view.setBackground(normalDrawable);
			if (marker != null) marker.showInfoWindow();
			return true;
		}
		return false;
	}
}
