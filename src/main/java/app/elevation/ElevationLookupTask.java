/*
 * Tries three elevation sources on the ElevationService in turn and reports the first usable
 * integer through callback.onValue. Nothing is reported when no source yields a number.
 */
package app.elevation;

import v.l;
import v.s.c.j;
import v.x.h;

public final class ElevationLookupTask extends j implements v.s.b.a<v.l> {
	public final ElevationService.IntCallback callback;
    public final ElevationService source;

    public ElevationLookupTask(ElevationService elevationService, ElevationService.IntCallback intCallback) {
        super(0);
        this.source = elevationService;
        this.callback = intCallback;
    }

    @Override
    public final Object invoke() {
        Integer result = null;
        try {
            // A source that throws counts as missing, so the next source is still tried.
            try {
                result = h.p(this.source.fetchOpenTopoDataElevation());
            } catch (Exception unused) {
            }
            if (result == null) {
                try {
                    result = h.p(this.source.fetchAirmapElevation());
                } catch (Exception unused) {
                }
            }
            // A zero also falls through to the Google source. Example: OpenTopoData returns "0",
            // so Airmap is skipped because result is non-null. Google is then tried. If Google
            // throws, the outer catch swallows it and 0 is still reported below.
            if (result == null || result == 0) {
                result = h.p(this.source.fetchGoogleElevation());
            }

        } catch (Exception unused) {
        } catch (Throwable th) {
            // Errors that are not Exceptions still report any value already found before being
            // rethrown.
            if (result != null) {
                this.callback.onValue(result);
            }
            throw th;
        }
        if (result != null) {
            this.callback.onValue(result);
        }

        return l.a;
    }
}
