/*
 * Dialog button handler that finishes the activity it was built with, whichever button was pressed
 * and whatever dialog sent the click.
 */
package app.animation;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        activity.finish();
    }

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }
}
