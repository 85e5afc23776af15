/*
 * Shows a short toast with a custom view for the given string. c inflates toast_layout, tints the
 * toast_frame nine-patch with colorPrimary, hides the icon, and sets white text using the typeface
 * and size read from r.a.a.a. The toast is placed near the bottom of the screen.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabelor.App;
import com.drabelor.hawkmap.R;

import r.a.a.a;

import v.s.b.l;
import v.s.c.j;

public final class ToastPresenter extends j implements l<String, v.l> {
    public final App app;

    @Override // v.s.b.l
    public Object c(Object obj) {
        String text = (String) obj;
        App app = this.app;
        int bgColor = app.getColor(R.color.colorPrimary);
        Typeface typeface = a.a;
        // The empty text is unused because the custom view set below replaces it; LENGTH_SHORT
        // sets the display time.
        Toast toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
        View layout = ((LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.toast_layout, null);
        ImageView icon = (ImageView) layout.findViewById(R.id.toast_icon);
        TextView txtMsg = (TextView) layout.findViewById(R.id.toast_text);
        // The cast needs toast_frame to resolve to a nine-patch; any other drawable type throws
        // ClassCastException.
        Drawable drawable = (NinePatchDrawable) q.b.d.a.a.a(app, R.drawable.toast_frame);
        // SRC_IN keeps the frame's shape and alpha but replaces its colour with colorPrimary.
        drawable.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
        layout.setBackground(drawable);
        icon.setVisibility(View.GONE);
        txtMsg.setText(text);
        txtMsg.setTextColor(Color.WHITE);
        txtMsg.setTypeface(a.b);
        // COMPLEX_UNIT_SP treats a.c as scaled pixels, so the text follows the user's font scale.
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, a.c);
        toast.setView(layout);
        // When a.e is false, the toast stored in a.f is cancelled and this one takes its place, so
        // a new toast hides the previous one. When it is true, neither step runs.
        if (!a.e) {
            Toast previousToast = a.f;
            if (previousToast != null) {
                previousToast.cancel();
            }
            a.f = toast;
        }
        // The y offset of 180 pixels lifts the toast above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 180);
        toast.show();
        return v.l.a;
    }

    public ToastPresenter(App app) {
        super(1);
        this.app = app;
    }
}
