/*
 * Runnable that bounces the object in the marker field by reposting itself on the handler. Each
 * run maps the time since startTime through the bounce curve over 700 ms and passes 0.5 and 1 +
 * remaining to f3 on the marker's a field.
 */
package app.animation;

import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;

import d.k.b.c.h.i.q_2;

import java.util.Objects;

public final class BounceAnimation implements Runnable {
    public final d.k.b.c.h.i.j marker;
    public final long startTime;
    public final BounceInterpolator interpolator;
    public final Handler handler;

    @Override // java.lang.Runnable
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - this.startTime;
        // Example: at 0 ms the curve gives 0, so remaining is 1 and y is 2. At 700 ms the curve
        // reaches 1, so remaining is 0 and y is 1. The clamp keeps remaining from dropping below
        // 0.
        float remaining = Math.max(1 - this.interpolator.getInterpolation((float) elapsed / 700L), 0.0f);
        d.k.b.c.h.i.j marker = this.marker;
        float y = 1.0f + remaining;
        Objects.requireNonNull(marker);
        try {
            marker.a.f3(0.5f, y);
        } catch (RemoteException e) {
            // A RemoteException from f3 is rethrown wrapped in q_2, which ends this run before any
            // repost.
            throw new q_2(e);
        }
        // Repost every frame until the bounce has settled
        if (remaining > 0.0) {
            // 16 ms is about one frame at 60 Hz. Once remaining hits 0, no post is made and the
            // bounce stops.
            this.handler.postDelayed(this, 16L);
        }
    }

    public BounceAnimation(d.k.b.c.h.i.j marker, long startTime, BounceInterpolator bounceInterpolator, long duration, Handler handler) {
        this.marker = marker;
        this.startTime = startTime;
        this.interpolator = bounceInterpolator;
        this.handler = handler;
    }
}
