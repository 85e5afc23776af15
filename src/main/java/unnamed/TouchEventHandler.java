/*
 * Touch callback bound to a GestureTracker target. The id chooses between passing the event to
 * tracking and updating the tracker's suppressed flag, and both paths return Boolean.FALSE.
 */
package unnamed;

import android.view.MotionEvent;

import core.functions.SingleArgFunction;
import core.internal.LambdaBase;
import core.internal.NullChecks;
import gestures.GestureTracker;

public final class TouchEventHandler extends LambdaBase implements SingleArgFunction<MotionEvent, Boolean> {
    public final int id;
    public final Object target;

    public TouchEventHandler(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Boolean invoke(MotionEvent event) {
        int id = this.id;
        if (id != 0) {
            if (id == 1) {
                NullChecks.checkArgumentNotNull(event, "it");
                GestureTracker tracker = (GestureTracker) this.target;
                // Suppressed is set to true exactly when the tracker is not active.
                tracker.suppressed = !tracker.isActive();
                return Boolean.FALSE;
            }
            throw null;
        }
        NullChecks.checkArgumentNotNull(event, "it");
        GestureTracker tracker = (GestureTracker) this.target;
        // Events are passed to GestureTracker.track with the tracker's state only while tracking
        // is enabled in its settings.
        if (tracker.settings.trackingEnabled) {
            GestureTracker.track(tracker, event, tracker.state);
        }
        return Boolean.FALSE;
    }
}
