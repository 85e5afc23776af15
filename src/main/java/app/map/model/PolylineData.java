package app.map.model;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import d.k.b.c.h.i.p_2;

import java.util.List;
import java.util.Objects;

/**
 * Map polyline record. equals and hashCode cover all seven fields, so changing any field changes
 * its identity in hashed collections.
 */
public final class PolylineData {
  
  public String uuid;
  public String title;
  public String snippet;
  public int color;
  /** Encoded polyline path. */
  public String points;
  public String polyimage;
  public long time;
  
  /**
   * Copies {@code data}. Each set bit of {@code mask} takes the matching field from {@code data};
   * for a clear bit the matching argument is used.
   */
  public static PolylineData copy(PolylineData data, String uuid, String title, String snippet,
      int color, String points, String polyimage, long time, int mask) {
    // Mask bits are 1 uuid, 2 title, 4 snippet, 8 color, 0x10 points, 0x20 polyimage and 0x40
    // time. For example, mask 0x48 keeps data's color and time and takes every string argument.
    String newUuid = (mask & 1) != 0 ? data.uuid : uuid;
    String newTitle = (mask & 2) != 0 ? data.title : title;
    String newSnippet = (mask & 4) != 0 ? data.snippet : snippet;
    int newColor = (mask & 8) != 0 ? data.color : color;
    String newPoints = (mask & 0x10) != 0 ? data.points : points;
    String newPolyimage = (mask & 0x20) != 0 ? data.polyimage : polyimage;
    long newTime = (mask & 0x40) != 0 ? data.time : time;
    return new PolylineData(newUuid, newTitle, newSnippet, newColor, newPoints, newPolyimage, newTime);
  }
  
  /**
   * Decodes on every call, so each call returns a new list.
   */
  public List<LatLng> getPoints() {
    return PolyUtil.decode(this.points);
  }
  
  /**
   * Encoding rounds coordinates to five decimal places, so a later decode returns values only to
   * that precision.
   */
  public void setPoints(List<LatLng> points) {
    this.points = PolyUtil.encode(points);
  }
  
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
  
  public PolylineData(String uuid, String title, String snippet, int color, String points,
      String polyimage, long time) {
    super();
    this.uuid = uuid;
    this.title = title;
    this.snippet = snippet;
    this.color = color;
    this.points = points;
    this.polyimage = polyimage;
    this.time = time;
  }
  
  /**
   * Each set bit of {@code mask} replaces the matching argument by its default.
   */
  public PolylineData(String uuid, String title, String snippet, int color, String points,
      String polyimage, long time, int mask) {
    // Example: mask 0x08 keeps every given argument except color, which is set to the default.
    this((mask & 1) != 0 ? "" : uuid, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : snippet,
        (mask & 8) != 0 ? Color.parseColor("#0086E3") : color, (mask & 0x10) != 0 ? "" : points,
        (mask & 0x20) != 0 ? "" : polyimage, (mask & 0x40) != 0 ? System.currentTimeMillis() : time);
  }
  
  public PolylineData() {
    // Color.parseColor returns an opaque ARGB int. Time is the creation moment in epoch
    // milliseconds.
    this("", "", "", Color.parseColor("#0086E3"), "", "", System.currentTimeMillis());
  }
  
  public p_2 toPolylineOptions(LatLng ll) {
    final p_2 po = new p_2();
    po.U(getPoints());
    po.k = true;
    po.h = this.color;
    po.l_2 = true;
    po.o = 2;
    po.f.add(ll);
    return po;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PolylineData) {
        PolylineData other = (PolylineData) o;
        if (Objects.equals(uuid, other.uuid) && Objects.equals(title, other.title)
            && Objects.equals(snippet, other.snippet) && color == other.color
            && Objects.equals(points, other.points) && Objects.equals(polyimage, other.polyimage)
            && time == other.time) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Multiplies by 31 at each step, and null fields hash to 0, consistent with the Objects.equals
    // checks in equals.
    int result = (uuid != null ? uuid.hashCode() : 0) * 31;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = ((result + (snippet != null ? snippet.hashCode() : 0)) * 31 + color) * 31;
    result = (result + (points != null ? points.hashCode() : 0)) * 31;
    return (result + (polyimage != null ? polyimage.hashCode() : 0)) * 31 + Long.hashCode(time);
  }
  
  @Override
  public String toString() {
    return new StringBuilder().append("PolylineData(uuid=").append(uuid).append(", title=").append(title)
        .append(", snippet=").append(snippet).append(", color=").append(color).append(", points=")
        .append(points).append(", polyimage=").append(polyimage).append(", time=").append(time)
        .append(")").toString();
  }
  
}
