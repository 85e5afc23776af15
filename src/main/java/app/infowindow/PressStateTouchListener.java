package app.infowindow;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import d.k.b.c.h.i.j;

/**
 * Swaps the view background while pressed and reports press changes to callback.
 */
public abstract class PressStateTouchListener implements View.OnTouchListener {
	public final Handler handler = new Handler();
	public final View view;
	public final Drawable normalDrawable;
	public final Drawable pressedDrawable;
	public j callback;
	public boolean pressed = false;
	public final Runnable releaseRunnable =
			new Runnable() {
				@Override public void run() {
					// Runs onPressHeld only if the press was still active, not if it was already
					// cancelled.
					if (cancelPress()) {
						onPressHeld(view, callback);
					}
				}
			};

	public PressStateTouchListener(View view, Drawable normalDrawable,
									  Drawable pressedDrawable) {
		this.view = view;
		this.normalDrawable = normalDrawable;
		this.pressedDrawable = pressedDrawable;
	}

	public abstract void onPressHeld(View view, j callback);

	@Override public boolean onTouch(View view, MotionEvent motion) {
		if (0 <= motion.getX() && motion.getX() <= this.view.getWidth()
				&& 0 <= motion.getY() && motion.getY() <= this.view.getHeight()) {
			switch (motion.getActionMasked()) {
				case MotionEvent.ACTION_UP:
					// Release is delayed 150 ms so the pressed background stays visible briefly
					// after lifting.
					handler.postDelayed(releaseRunnable, 150);
					break;
				case MotionEvent.ACTION_DOWN:
					if (!pressed) {
						pressed = true;
						handler.removeCallbacks(releaseRunnable);
						this.view.setBackground(pressedDrawable);
						if(callback != null) callback.k();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					cancelPress();
					break;
				default:
			}
		} else {
			// A touch outside the view's bounds, such as dragging off an edge, cancels the press.
			cancelPress();
		}
		// Never consumes the event, so the view's own touch handling still runs.
		return false;
	}

	/**
	 * Returns true only when it actually ended a press; repeated calls do nothing.
	 */
	public final boolean cancelPress() {
		if (pressed) {
			pressed = false;
			handler.removeCallbacks(releaseRunnable);
			this.view.setBackground(normalDrawable);
			if(callback != null) callback.k();
			return true;
		}
		return false;
	}
}
