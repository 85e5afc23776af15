/*
 * Bridges ToggleListener to a two-argument function. onToggle boxes the on state as a Boolean and
 * passes it, with the button, to listener.e.
 */
package com.drabelor.hawkmap.util;

import android.widget.ImageButton;

import v.s.b.p_2;

public final class ToggleCallbackAdapter implements ToggleImageButton.ToggleListener {
    public final p_2 listener;

    public ToggleCallbackAdapter(p_2 callback) {
        this.listener = callback;
    }

    @Override // com.drabelor.hawkmap.util.ToggleImageButton.ToggleListener
    public void onToggle(ImageButton btn, boolean is_on) {
        this.listener.e(btn, Boolean.valueOf(is_on));
    }
}
