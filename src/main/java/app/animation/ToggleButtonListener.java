/*
 * Listener for ToggleImageButton. Its onToggle passes the button to i.e and otherwise ignores the
 * event, including the checked state.
 */
package app.animation;

import android.widget.ImageButton;

import com.drabelor.hawkmap.util.ToggleImageButton;

import v.s.c.i;

public final class ToggleButtonListener implements ToggleImageButton.ToggleListener {
    @Override
    public void onToggle(ImageButton btn, boolean checked) {
        i.e(btn, "btn");
    }
}
