// Stand-in for the old Android support library's android.support.v4.view.ViewCompat, which
// viewpropertyobjectanimator 1.4.5 links to and no registry here serves: the one member it calls,
// answered by the platform view.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
