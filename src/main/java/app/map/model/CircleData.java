/*
 * Holds one circle's attributes in mutable fields and passes them to map objects: toCircleOptions
 * fills a new e and applyStyleTo passes colors to an existing d_2. getCenter decodes position
 * through GeoHashUtils, but toCircleOptions takes its center from the caller instead. Both
 * mask-taking members use bits 1, 2, 4 up to 128 for the eight fields in declaration order.
 * equals, hashCode and toString cover all eight fields.
 */
package app.map.model;

import android.graphics.Color;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.animation.MapUtils;
import common.text.GeodesyMath;
import d.k.b.c.h.i.d_2;
import d.k.b.c.h.i.q_2;
import geo.hash.GeoHashCoordinates;
import geo.hash.GeoHashUtils;

import java.util.Objects;

import v.s.c.i;

public final class CircleData {

	public String uuid;
	public String title;
	public String snippet;
	public int color;
	public String position;
	public double radius;
	public String circleImage;
	public long time;

	/**
	 * A set bit keeps the field from circleData and a clear bit takes the argument; mask 253
	 * copies everything except title, which comes from the argument.
	 */
	public static CircleData copyWith(final CircleData circleData, final String uuid, final String title,
									  final String snippet, final int color,
									  final String position, final double radius,
									  final String circleImage, final long time,
									  final int mask) {
		Objects.requireNonNull(circleData);
		return new CircleData(
				(mask & 1) != 0 ? circleData.uuid : uuid,
				(mask & 2) != 0 ? circleData.title : title,
				(mask & 4) != 0 ? circleData.snippet : snippet,
				(mask & 8) != 0 ? circleData.color : color,
				(mask & 16) != 0 ? circleData.position : position,
				(mask & 32) != 0 ? circleData.radius : radius,
				(mask & 64) != 0 ? circleData.circleImage : circleImage,
				(mask & 128) != 0 ? circleData.time : time);
	}

	public CircleData() {
		// Mask 255 sets all eight bits, so every null and zero here is replaced by the mask
		// constructor's defaults before the constructor with the i.e calls runs.
		this(null, null, null, 0, null, 0.0d, null, 0L, 255);
	}

	public CircleData(String uuid, String title, String snippet, int color, String position, double radius, String circleImage, long time) {
		i.e(uuid, "uuid");
		i.e(title, "title");
		i.e(snippet, "snippet");
		i.e(position, "position");
		i.e(circleImage, "circleimage");
		this.uuid = uuid;
		this.title = title;
		this.snippet = snippet;
		this.color = color;
		this.position = position;
		this.radius = radius;
		this.circleImage = circleImage;
		this.time = time;
	}

	public CircleData(String uuid, String title, String snippet, int color, String position, double radius, String circleImage, long time, int mask) {
		// A set bit substitutes a default: the empty string, the fixed parsed color, radius 0.0 or
		// the current time in milliseconds.
		this((mask & 1) != 0 ? "" : uuid, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : snippet, (mask & 8) != 0 ? Color.parseColor("#50DC143C") : color, (mask & 16) != 0 ? "" : position, (mask & 32) != 0 ? 0.0d : radius, (mask & 64) != 0 ? "" : circleImage, (mask & 128) != 0 ? System.currentTimeMillis() : time);
	}

	/**
	 * A null circle is ignored; otherwise the color goes to B0 and the same color with alpha
	 * forced to 255 goes to Z. Each RemoteException is rethrown as q_2, which the method throws
	 * without a throws clause.
	 */
	public final void applyStyleTo(d_2 googleCircle) {

		if (googleCircle != null) {
			try {
				googleCircle.a.B0(this.color);
			} catch (RemoteException e) {
				throw new q_2(e);
			}
			int opaqueColor = MapUtils.withAlpha(this.color, 255);
			try {
				googleCircle.a.Z(opaqueColor);
			} catch (RemoteException e) {
				throw new q_2(e);
			}
		}
	}

	public final LatLng getCenter() {
		GeoHashCoordinates coordinates = GeoHashUtils.decode(this.position);
		i.d(coordinates, "a");
		return new LatLng(coordinates.latitude, coordinates.longitude);
	}

	/**
	 * ll becomes the center, not the stored position, so a caller wanting the stored center passes
	 * getCenter(); as in applyStyleTo, j gets the color and i its opaque variant.
	 */
	public final d.k.b.c.h.i.e toCircleOptions(LatLng ll) {
		i.e(ll, "ll");
		d.k.b.c.h.i.e circleOptions = new d.k.b.c.h.i.e();
		circleOptions.f = ll;
		circleOptions.g = this.radius;
		circleOptions.j = this.color;
		circleOptions.i = MapUtils.withAlpha(this.color, 255);
		circleOptions.m = true;
		return circleOptions;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CircleData) {
				CircleData circleData = (CircleData) o;
				if (i.a(this.uuid, circleData.uuid) && i.a(this.title, circleData.title) && i.a(this.snippet, circleData.snippet)) {
					// radius is compared with Double.compare, so NaN equals NaN and 0.0 differs
					// from -0.0, which matches Double.hashCode in hashCode.
					if (!(this.color == circleData.color) || !i.a(this.position, circleData.position) || Double.compare(this.radius, circleData.radius) != 0 || !i.a(this.circleImage, circleData.circleImage)) {
						return false;
					}
					if (this.time == circleData.time) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.uuid;
		// Each step multiplies the running sum by 31 before adding the next field in equals order,
		// with 0 for a null string, so equal objects give equal hashes.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		String str2 = this.title;
		int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
		String str3 = this.snippet;
		int hashCode3 = (((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.color) * 31;
		String str4 = this.position;
		int hashCode4 = (((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + Double.hashCode(this.radius)) * 31;
		String str5 = this.circleImage;
		return ((hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31) + Long.hashCode(this.time);
	}

	@Override
	public String toString() {
		StringBuilder startBuilder = GeodesyMath.startBuilder("CircleData(uuid=");
		startBuilder.append(this.uuid);
		startBuilder.append(", title=");
		startBuilder.append(this.title);
		startBuilder.append(", snippet=");
		startBuilder.append(this.snippet);
		startBuilder.append(", color=");
		startBuilder.append(this.color);
		startBuilder.append(", position=");
		startBuilder.append(this.position);
		startBuilder.append(", radius=");
		startBuilder.append(this.radius);
		startBuilder.append(", circleimage=");
		startBuilder.append(this.circleImage);
		startBuilder.append(", time=");
		startBuilder.append(this.time);
		startBuilder.append(")");
		return startBuilder.toString();
	}
}
