/*
 * Holds one map marker's attributes in public mutable fields; KmlExporter reads title, markerIcon,
 * color and position to write a Placemark. Every instance is built by the eight-argument
 * constructor. Callers reach it directly, through the mask constructor that fills in defaults, or
 * through copyWith, which merges fields from an existing marker. equals and hashCode cover all
 * eight fields, so a marker changed through a setter no longer matches its earlier hash.
 */
package app.map.model;

import android.graphics.Color;

import common.text.GeodesyMath;

import java.util.Objects;

import v.s.c.i;

public final class MarkerData {

    public String uuid;

    public String title;

    public String snippet;

    public String markerIcon;

    /**
     * Encoded location; KmlExporter turns it into coordinates with MapUtils.decodeToLatLng.
     */
    public String position;

    public String markerImage;

    public int color;

    public long time;

    public MarkerData(String uuid, String title,
                      String snippet, String markerIcon,
                      String position, String markerImage,
                      int color, long time) {
        i.e(uuid, "uuid");
        i.e(title, "title");
        i.e(snippet, "snippet");
        i.e(markerIcon, "markericon");
        i.e(position, "position");
        i.e(markerImage, "markerimage");

        this.uuid = uuid;
        this.title = title;
        this.snippet = snippet;
        this.markerIcon = markerIcon;
        this.position = position;
        this.markerImage = markerImage;
        this.color = color;
        this.time = time;
    }

    public MarkerData() {
        // Mask 255 sets all eight bits, so none of these nulls reaches the constructor with the
        // i.e calls; the result has empty strings, the default color and the current time.
        this(null, null, null, null, null, null, 0, 0L, 255);
    }

    public MarkerData(final String uuid, final String title,
                      final String snippet, final String markerIcon,
                      final String position, final String markerImage,
                      final int color, final long time,
                      final int mask) {
        // Bits 1 to 32 blank the six strings in declaration order, bit 64 picks the fixed parsed
        // color and bit 128 the current time in milliseconds; mask 128 keeps every argument but
        // stamps the time.
        this((mask & 1) != 0 ? "" : uuid,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : snippet,
                (mask & 8) != 0 ? "" : markerIcon,
                (mask & 16) != 0 ? "" : position,
                (mask & 32) != 0 ? "" : markerImage,
                (mask & 64) != 0 ? Color.parseColor("#C7104B") : color,
                (mask & 128) != 0 ? System.currentTimeMillis() : time);
    }

    public static MarkerData copyWith(final MarkerData markerData, final String uuid, final String title,
                                      final String snippet, final String markericon,
                                      final String position, final String markerimage,
                                      final int color, final long time,
                                      final int mask) {
        // The mask works the opposite way from the constructor's: a set bit keeps markerData's
        // field, so mask 255 yields an equal copy and mask 0 ignores markerData's values, though
        // markerData itself must still be non-null.
        Objects.requireNonNull(markerData);
        return new MarkerData(
                (mask & 1) != 0 ? markerData.uuid : uuid,
                (mask & 2) != 0 ? markerData.title : title,
                (mask & 4) != 0 ? markerData.snippet : snippet,
                (mask & 8) != 0 ? markerData.markerIcon : markericon,
                (mask & 16) != 0 ? markerData.position : position,
                (mask & 32) != 0 ? markerData.markerImage : markerimage,
                (mask & 64) != 0 ? markerData.color : color,
                (mask & 128) != 0 ? markerData.time : time);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MarkerData) {
                MarkerData markerData = (MarkerData) o;
                if (i.a(this.uuid, markerData.uuid) && i.a(this.title, markerData.title) && i.a(this.snippet, markerData.snippet) && i.a(this.markerIcon, markerData.markerIcon) && i.a(this.position, markerData.position) && i.a(this.markerImage, markerData.markerImage)) {
                    // The strings are compared first, then color and time as primitives; all eight
                    // fields must match.
                    return (this.color == markerData.color) && this.time == markerData.time;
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
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.markerIcon;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.position;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.markerImage;
        if (str6 != null) {
            imageHash = str6.hashCode();
        }
        // The same chain of multiplying by 31, in equals' field order and with a null string
        // counting as 0, so equal markers give equal hashes.
        return ((((hashCode5 + imageHash) * 31) + this.color) * 31) + Long.hashCode(this.time);
    }

    /**
     * The setters assign directly without the constructor's i.e calls, and they change what equals
     * and hashCode return, so a marker should not be changed while it sits in a hash-based
     * collection.
     */
    public final void setMarkerIcon(String markerIcon) {
        this.markerIcon = markerIcon;
    }

    public final void setMarkerImage(String markerImage) {
        this.markerImage = markerImage;
    }

    public final void setSnippet(String str) {
        this.snippet = str;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder startBuilder = GeodesyMath.startBuilder("MarkerData(uuid=");
        startBuilder.append(this.uuid);
        startBuilder.append(", title=");
        startBuilder.append(this.title);
        startBuilder.append(", snippet=");
        startBuilder.append(this.snippet);
        startBuilder.append(", markericon=");
        startBuilder.append(this.markerIcon);
        startBuilder.append(", position=");
        startBuilder.append(this.position);
        startBuilder.append(", markerimage=");
        startBuilder.append(this.markerImage);
        startBuilder.append(", color=");
        startBuilder.append(this.color);
        startBuilder.append(", time=");
        startBuilder.append(this.time);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}
