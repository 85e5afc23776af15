/*
 * Supplies the fixed set of base map layers offered to the user and maps a tile server URL to a
 * local cache folder. buildMapStyles returns five MapLayer entries with ids 0 to 4 in list order,
 * and only the second one depends on App.countryCode. tileFolderFor is static and needs only App's
 * base folder.
 */
package app.kml.menu;

import com.drabelor.App;
import com.drabelor.hawkmap.R;

import java.util.ArrayList;

import app.map.model.MapLayer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MapStyleProvider {
	/**
	 * Static and shared by every instance; nothing in this class assigns it.
	 */
	public static d.k.b.c.h.i.s_2 tileOverlay;

	public MapStyleProvider() {
		String countryCode = App.countryCode;
	}

	/**
	 * Reads every label from App resources on each call, so the names follow the current resource
	 * configuration. The ids are what MapTypeClickListener saves under the maptype preference.
	 */
	public final ArrayList<MapLayer> buildMapStyles() {
		ArrayList<MapLayer> arrayList = new ArrayList();
		String normalName = App.getAppResources().getString(R.string.normal);
		Intrinsics.checkNotNullExpressionValue(normalName, "App.res.getString(R.string.normal)");
		arrayList.add(new MapLayer(0, R.mipmap.mapstyle_normal, normalName, "Google Maps", 1, null, null, "[]"));
		MapLayer mapLayer;
		// Only the country code "TR" gets a satellite layer backed by a tile URL template with
		// {z}/{y}/{x} placeholders, an attribution string and the mapLabels style. Any other code,
		// or a null one, gets a satellite layer with no URL and an empty "[]" style.
		if (Intrinsics.areEqual(App.countryCode, "TR")) {
			String satelliteName = App.getAppResources().getString(R.string.satellite);
			Intrinsics.checkNotNullExpressionValue(satelliteName, "App.res.getString(R.string.satellite)");
			String labelsStyle = App.getAppResources().getString(R.string.mapLabels);
			Intrinsics.checkNotNullExpressionValue(labelsStyle, "App.res.getString(R.string.mapLabels)");
			mapLayer = new MapLayer(1, R.mipmap.mapstyle_normal, satelliteName, "Esri", 1,
					"https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}",
					"Esri, USGS", labelsStyle);

		} else {
			String satelliteName = App.getAppResources().getString(R.string.satellite);
			Intrinsics.checkNotNullExpressionValue(satelliteName, "App.res.getString(R.string.satellite)");
			mapLayer = new MapLayer(1, R.mipmap.mapstyle_normal, satelliteName, "Google Maps", 2, null, null, "[]");
		}
		arrayList.add(mapLayer);
		String hybridName = App.getAppResources().getString(R.string.hybrid);
		Intrinsics.checkNotNullExpressionValue(hybridName, "App.res.getString(R.string.hybrid)");
		arrayList.add(new MapLayer(2, R.mipmap.mapstyle_normal, hybridName, "Google Maps", 4, null, null, "[]"));
		String terrainName = App.getAppResources().getString(R.string.terrain);
		Intrinsics.checkNotNullExpressionValue(terrainName, "App.res.getString(R.string.terrain)");
		arrayList.add(new MapLayer(3, R.mipmap.mapstyle_normal, terrainName, "Google Maps", 3, null, null, "[]"));
		String nightName = App.getAppResources().getString(R.string.night);
		Intrinsics.checkNotNullExpressionValue(nightName, "App.res.getString(R.string.night)");
		String nightStyle = App.getAppResources().getString(R.string.mapStyleNight);
		Intrinsics.checkNotNullExpressionValue(nightStyle, "App.res.getString(R.string.mapStyleNight)");
		arrayList.add(new MapLayer(4, R.mipmap.mapstyle_normal, nightName, "Google Maps", 1, null, null,
				nightStyle));
		String countryCode = App.countryCode;
		return arrayList;
	}

	/**
	 * Builds baseFolder + "/tiles/" + a subfolder. Known hosts are matched in a fixed order with
	 * case-sensitive substring tests, so a URL containing both "mapbox" and "streets" lands in
	 * mapbox_streets/ even if it also contains "satellite". Any other URL becomes a folder name by
	 * replacing each "/" with "_", so "host/t/{z}" gives "host_t_{z}/".
	 */
	public static final String tileFolderFor(String url) {
		Intrinsics.checkNotNullParameter(url, "url");
		StringBuilder sb = new StringBuilder();
		sb.append(App.getBaseFolder());
		sb.append("/tiles/");
		sb.append(StringsKt.contains(url, "mapbox", false) && StringsKt.contains(url, "streets", false) ? "mapbox_streets/" : StringsKt.contains(url, "mapbox", false) && StringsKt.contains(url, "outdoors", false) ? "mapbox_outdoors/" : StringsKt.contains(url, "mapbox", false) && StringsKt.contains(url, "satellite", false) ? "mapbox_satellite/" : StringsKt.contains(url, "thunderforest", false) && StringsKt.contains(url, "cycle", false) ? "thunderforest_cycle/" : StringsKt.contains(url, "thunderforest", false) && StringsKt.contains(url, "landscape", false) ? "thunderforest_landscape/" : StringsKt.contains(url, "thunderforest", false) && StringsKt.contains(url, "atlas", false) ? "thunderforest_atlas/" : StringsKt.contains(url, "thunderforest", false) && StringsKt.contains(url, "neighbourhood", false) ? "thunderforest_neighbourhood/" : StringsKt.replace(url, "/", "_", false) + "/");
		return sb.toString();
	}
}
