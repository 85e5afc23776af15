/*
 * Supplies 256 by 256 map tiles from a per-zoom disk cache. A tile missing from disk is downloaded
 * when a network is connected and written to the cache before it is returned. Any exception yields
 * NO_TILE.
 */
package com.drabelor.lib.tileprovider;

import android.net.NetworkInfo;
import android.util.Log;

import com.drabelor.App;
import com.drabelor.hawkmap.service.Endpoint;
import com.drabelor.hawkmap.sheet.layer.MapSetter;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class TileProviderZ implements TileProvider {
	public final String urlTemplate;
	/**
	 * The zoom number is appended directly, so cachePath "/c/t/" gives zoom directory "/c/t/5" for
	 * z = 5.
	 */
	public String cachePath;

	public TileProviderZ(String urlTemplate) {
		this.urlTemplate = urlTemplate;
		this.cachePath = MapSetter.Companion.getCachePath(urlTemplate);
	}

	/**
	 * Reads in bufSize chunks until end of stream and closes the input even on failure; bufSize
	 * must be positive.
	 */
	public final byte[] readStream(InputStream is, int bufSize) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[bufSize];
			int c;
			while (true) {
				c = is.read(buffer, 0, bufSize);
				if (c == -1) break;
				bos.write(buffer, 0, c);
			}
			bos.flush();
			return bos.toByteArray();
		} finally {
			is.close();
			bos.close();
		}
	}

	@Override
	public Tile getTile(int x, int y, int z) {
		try {
			byte[] data;
			// For x = 3, y = 7, z = 5 this is file "3_7" in directory cachePath + "5".
			final File file = new File(cachePath + z, x + "_" + y);
			if (file.exists()) {
				data = readStream(new FileInputStream(file), 16384);
			} else {
				NetworkInfo info = App.Companion.getConnectivityManager().getActiveNetworkInfo();
				// With no cached file and no connection, it returns NO_TILE without trying to
				// download.
				if (info == null || !info.isConnected()) {
					Log.v("zoff", "No network");
					return NO_TILE;
				}
				Log.v("zoff", "Downloading tile");
				// With template ".../{z}/{x}/{y}.png" and those values, the path becomes
				// ".../5/3/7.png" before Endpoint.url is applied.
				final URL url = new URL(Endpoint.INSTANCE.url(urlTemplate
						.replace("{z}", "" + z)
						.replace("{x}", "" + x)
						.replace("{y}", "" + y)));
				data = readStream(url.openStream(), 8192);
				final File zoomDir = new File(cachePath + z);
				if (!zoomDir.exists()) {
					// If the directory cannot be made, the downloaded bytes are dropped uncached.
					if (!zoomDir.mkdirs()) {
						return NO_TILE;
					}
				}
				try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
					os.write(data);
				}
			}
			return new Tile(256, 256, data);
		} catch (Exception e) {
			Log.v("zoff", "Error loading tile", e);
			return NO_TILE;
		}
	}
}
