/*
 * Joins the points into a path query, requests elevations for 200 samples along it, and decodes
 * the reply with the v.x.a.a charset. Elevations are pulled out of the reply by string splitting,
 * not by JSON parsing. Results reach the caller only through callback.onValues; invoke itself
 * returns unit.
 */
package app.elevation;

import com.google.android.gms.maps.model.LatLng;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v.l;
import v.s.c.j;
import v.x.h;

/**
 * Fetches elevations along a path. The callback runs when the response contains an elevation key,
 * or with the values gathered so far when the request fails.
 */
public final class ElevationFetchTask extends j implements v.s.b.a<v.l> {
    public final List points;

    public final ElevationService.ListCallback callback;

    public ElevationFetchTask(List list, ElevationService.ListCallback listCallback) {
        super(0);
        this.points = list;
        this.callback = listCallback;
    }

    @Override
    public final Object invoke() {
        ArrayList<Integer> elevations = new ArrayList<>();
        try {
            // With fewer than two points no request is made, and the callback is not called at
            // all.
            boolean enoughPoints = this.points.size() >= 2;
            if (enoughPoints) {

                String path = "";
                // Each point appends f, a comma, g and a pipe. Two points give "f1,g1|f2,g2|", and
                // the trailing pipe is dropped at the substring below.
                for (Iterator iterator = this.points.iterator(); iterator.hasNext();) {
                    LatLng geoPoint = (LatLng) iterator.next();
                     StringBuilder sb = new StringBuilder();
                    sb.append(path);
                    sb.append(geoPoint.f);
                    sb.append(",");
                    sb.append(geoPoint.g);
                    sb.append("|");
                    path = sb.toString();

                }

                StringBuilder sb = new StringBuilder();
                sb.append("https://maps.googleapis.com/maps/api/elevation/json?path=");
                sb.append(path.substring(0, path.length() - 1));
                // The sample count is fixed at 200, however many points were given.
                sb.append("&samples=200&key=YOUR_API_KEY");

                String coordsStr = sb.toString();

                URL url = new URL(coordsStr);

                Charset charset = v.x.a.a;
                byte[] byteArray = v.r.a.a(url);
                String response = new String(byteArray, charset);
                // If the marker is absent, no values are collected and the callback is not called.
                boolean hasElevation = h.a(response, "\"elevation\" :", false, 2);
                if (hasElevation) {

                    // Pieces without "location" are skipped. The text before the marker holds no
                    // elevation, so it is expected to be skipped this way.
                    for (String piece : (List<String>) h.m(response, new String[]{"\"elevation\" :"}, false, 0, 6)) {
                        boolean hasLocation = h.a(piece, "location", false, 2);

                        if (hasLocation) {
                            String rawdata = h.q(piece).toString();
                            // Keep only the integer part of the elevation value
                            String tokenString = (String) h.m(rawdata, new String[]{"."}, false, 0, 6).get(0);
                            // Example: a value of 1608.63 keeps "1608", which becomes 1608. If the
                            // text before the first dot does not parse, number is null and that
                            // sample is dropped.
                            Integer number = h.p(tokenString);

                            if (number != null) {
                                elevations.add(number);
                            }

                        }
                    }

                    // The callback is called once with every parsed value. The list may be empty
                    // if no piece parsed.
                    this.callback.onValues(elevations);
                }

            }
        } catch (Exception unused) {
            // A failed request still reports, with the values gathered so far.
            this.callback.onValues(elevations);
        }
        return l.a;
    }
}
