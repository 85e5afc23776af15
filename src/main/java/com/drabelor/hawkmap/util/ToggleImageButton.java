/*
 * Image button that flips between on and off on each click. It shades its background while on and
 * reports each change to a ToggleListener. It handles its own clicks and starts with a
 * DefaultToggleListener; setOnToggleListener swaps in a function wrapped by ToggleCallbackAdapter.
 */
package com.drabelor.hawkmap.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import app.core.map.animation.DefaultToggleListener;

import q.b.i.i;

import v.l;
import v.s.b.p_2;

public final class ToggleImageButton extends i implements View.OnClickListener {
    /**
     * Counts clicks since creation; its parity is the toggle state, so a new button starts at 0,
     * which is off.
     */
    public int clickCount;
    public ToggleListener toggleListener;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOnClickListener(this);
        this.toggleListener = new DefaultToggleListener();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int previousCount = this.clickCount;
        this.clickCount = previousCount + 1;
        // An odd number of clicks means the button is on.
        boolean is_on = this.clickCount % 2 == 1;
        Drawable bg = getBackground();
        if (is_on) {
            // SRC_IN draws the filter colour only within the background's opaque shape, which
            // shades the button while it is on.
            bg.setColorFilter(new PorterDuffColorFilter(0x20ffffff, PorterDuff.Mode.SRC_IN));
        } else {
            bg.clearColorFilter();
        }
        // invalidate redraws the view so the shading change shows at once.
        invalidate();
        ToggleListener toggleListener = this.toggleListener;
        // The field is public and can be set to null; then a click only changes the shading.
        if (toggleListener != null) {
            toggleListener.onToggle(this, is_on);
        }
    }

    public final void setOnToggleListener(p_2<? super ImageButton, ? super Boolean, l> listener) {
        // Replaces any earlier listener, including the default one set in the constructor.
        this.toggleListener = new ToggleCallbackAdapter(listener);
    }

    public interface ToggleListener {
        void onToggle(ImageButton imageButton, boolean isOn);
    }
}
