/*
 * Immutable description of one map layer, with equality and hashing over all eight final fields.
 */
package app.map.model;

import v.s.c.i;

import common.text.GeodesyMath;

public final class MapLayer {

	public final int id;
	public final int imgResource;
	public final String name;
	public final String provider;
	public final int mapType;
	public final String url;
	public final String link;
	public final String mapStyle;

	/**
	 * Only name, provider and mapStyle go through i.e; url and link are stored without that call,
	 * and hashCode counts a null there as 0.
	 */
	public MapLayer(int id, int imgResource, String name, String provider, int mapType, String url, String link, String mapStyle) {
		i.e(name, "name");
		i.e(provider, "provider");
		i.e(mapStyle, "mapStyle");
		this.id = id;
		this.imgResource = imgResource;
		this.name = name;
		this.provider = provider;
		this.mapType = mapType;
		this.url = url;
		this.link = link;
		this.mapStyle = mapStyle;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof MapLayer) {
				MapLayer mapLayer = (MapLayer) o;
				// The cheap int comparisons run before the string ones, and any mismatch returns
				// false.
				if (this.id == mapLayer.id && this.imgResource == mapLayer.imgResource && i.a(this.name, mapLayer.name) && i.a(this.provider, mapLayer.provider)) {
					if (!(this.mapType == mapLayer.mapType) || !i.a(this.url, mapLayer.url) || !i.a(this.link, mapLayer.link) || !i.a(this.mapStyle, mapLayer.mapStyle)) {
						return false;
					}
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Example: id 1 and imgResource 2 give (1*31+2)*31 = 1023 before name is added; the later
		// fields follow the same chain of multiplying by 31 and adding.
		int base = ((this.id * 31) + this.imgResource) * 31;
		String str = this.name;
		int hashCode = (base + (str != null ? str.hashCode() : 0)) * 31;
		String str2 = this.provider;
		int hashCode2 = ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.mapType;
		String str3 = this.url;
		int hashCode3 = (hashCode2 * 31) + (str3 != null ? str3.hashCode() : 0);
		String str4 = this.link;
		int hashCode4 = (hashCode3 * 31) + (str4 != null ? str4.hashCode() : 0);
		String str5 = this.mapStyle;
		return hashCode4 + (str5 != null ? str5.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder startBuilder = GeodesyMath.startBuilder("MapLayer(id=");
		startBuilder.append(this.id);
		startBuilder.append(", imgResource=");
		startBuilder.append(this.imgResource);
		startBuilder.append(", name=");
		startBuilder.append(this.name);
		startBuilder.append(", provider=");
		startBuilder.append(this.provider);
		startBuilder.append(", mapType=");
		startBuilder.append(this.mapType);
		startBuilder.append(", url=");
		startBuilder.append(this.url);
		startBuilder.append(", link=");
		startBuilder.append(this.link);
		startBuilder.append(", mapStyle=");
		// The last field and the closing parenthesis go through GeodesyMath.finish instead of
		// separate appends.
		return GeodesyMath.finish(startBuilder, this.mapStyle, ")");
	}
}
