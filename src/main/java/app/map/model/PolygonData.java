/*
 * Holds one polygon's attributes, keeping its vertices as a single string in points that getPoints
 * passes to h.q on every call. The polygon reaches the map either as a new n built by
 * toPolygonOptions or by passing colors to an existing m through applyStyleTo. KmlExporter reads
 * title, color and getPoints to write a Placemark. The masks here cover seven fields, bits 1 to 64
 * in declaration order.
 */
package app.map.model;

import android.graphics.Color;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.animation.MapUtils;
import common.text.GeodesyMath;
import d.k.b.c.h.i.m;
import d.k.b.c.h.i.n;
import d.k.b.c.h.i.q_2;
import d.k.e.s.f0.h;

import java.util.List;
import java.util.Objects;

import v.s.c.i;

public final class PolygonData {

    public String uuid;
    public String title;
    public String snippet;
    public int color;
    public String points;
    public String polyImage;
    public long time;

    public PolygonData() {
        // 127 sets all seven bits, so every null and zero is replaced by a default before the
        // constructor with the i.e calls runs.
        this(null, null, null, 0, null, null, 0L, 127);
    }

    public PolygonData(String uuid, String title, String snippet, int color,
                       String points, String polyimage, long time) {
        i.e(uuid, "uuid");
        i.e(title, "title");
        i.e(snippet, "snippet");
        i.e(points, "points");
        i.e(polyimage, "polyimage");
        this.uuid = uuid;
        this.title = title;
        this.snippet = snippet;
        this.color = color;
        this.points = points;
        this.polyImage = polyimage;
        this.time = time;
    }

    public PolygonData(String uuid, String title, String snippet, int color,
                       String points, String polyimage,
                       long time, int mask) {
        // A set bit substitutes a default: the empty string, the fixed parsed color, or the
        // current time in milliseconds for bit 64.
        this(
                (mask & 1) != 0 ? "" : uuid,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : snippet,
                (mask & 8) != 0 ? Color.parseColor("#50FF6347") : color,
                (mask & 16) != 0 ? "" : points,
                (mask & 32) != 0 ? "" : polyimage,
                (mask & 64) != 0 ? System.currentTimeMillis() : time);
    }

    /**
     * A null polygon is ignored; otherwise the stored color goes to B0 and its alpha-255 version
     * to Z, and a RemoteException is rethrown as q_2.
     */
    public final void applyStyleTo(m polygon) {
        if (polygon != null) {
            try {
                polygon.a.B0(this.color);
            } catch (RemoteException e) {
                throw new q_2(e);
            }
            int opaqueColor = MapUtils.withAlpha(this.color, 255);
            try {
                polygon.a.Z(opaqueColor);
            } catch (RemoteException e) {
                throw new q_2(e);
            }
        }
    }

    public static PolygonData copyWith(final PolygonData polygonData, final String uuid, final String title,
                                       final String snippet, final int color,
                                       final String points, final String polyimage,
                                       final long time,
                                       final int mask) {
        // A set bit keeps polygonData's field and a clear bit takes the argument; mask 127 gives
        // an equal copy and mask 63 replaces only time.
        Objects.requireNonNull(polygonData);
        return new PolygonData(
                (mask & 1) != 0 ? polygonData.uuid : uuid,
                (mask & 2) != 0 ? polygonData.title : title,
                (mask & 4) != 0 ? polygonData.snippet : snippet,
                (mask & 8) != 0 ? polygonData.color : color,
                (mask & 16) != 0 ? polygonData.points : points,
                (mask & 32) != 0 ? polygonData.polyImage : polyimage,
                (mask & 64) != 0 ? polygonData.time : time);
    }

    /**
     * The list from getPoints is passed to U first and ll is then added to f; j gets the color, i
     * its opaque form, and o the value 2.
     */
    public final n toPolygonOptions(LatLng ll) {
        i.e(ll, "ll");
        n polygonOptions = new n();
        polygonOptions.U(getPoints());
        polygonOptions.m = true;
        polygonOptions.j = this.color;
        polygonOptions.i = MapUtils.withAlpha(this.color, 255);
        polygonOptions.n = true;
        polygonOptions.o = 2;
        polygonOptions.f.add(ll);
        return polygonOptions;
    }

    public final List<LatLng> getPoints() {
        // Nothing is cached, so each call runs h.q on points again; KmlExporter and
        // toPolygonOptions each cause one such call per use.
        List<LatLng> decoded = h.q(this.points);
        i.d(decoded, "PolyUtil.decode(points)");
        return decoded;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PolygonData) {
                PolygonData polygonData = (PolygonData) o;
                if (i.a(this.uuid, polygonData.uuid) && i.a(this.title, polygonData.title) && i.a(this.snippet, polygonData.snippet)) {
                    // color and time are compared as primitives and the remaining strings through
                    // i.a, so all seven fields must match.
                    return (this.color == polygonData.color) && i.a(this.points, polygonData.points) && i.a(this.polyImage, polygonData.polyImage) && this.time == polygonData.time;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.uuid;
        int imageHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.snippet;
        int hashCode3 = (((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.color) * 31;
        String str4 = this.points;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.polyImage;
        if (str5 != null) {
            imageHash = str5.hashCode();
        }
        // Follows equals' field order with the chain of multiplying by 31 and 0 for a null string,
        // so equal polygons give equal hashes.
        return ((hashCode4 + imageHash) * 31) + Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        StringBuilder startBuilder = GeodesyMath.startBuilder("PolygonData(uuid=");
        startBuilder.append(this.uuid);
        startBuilder.append(", title=");
        startBuilder.append(this.title);
        startBuilder.append(", snippet=");
        startBuilder.append(this.snippet);
        startBuilder.append(", color=");
        startBuilder.append(this.color);
        startBuilder.append(", points=");
        startBuilder.append(this.points);
        startBuilder.append(", polyimage=");
        startBuilder.append(this.polyImage);
        startBuilder.append(", time=");
        startBuilder.append(this.time);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}
