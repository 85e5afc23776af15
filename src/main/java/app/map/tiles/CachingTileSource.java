package app.map.tiles;

import android.net.NetworkInfo;
import android.util.Log;

import com.drabelor.App;

import app.kml.menu.MapStyleProvider;
import d.k.b.c.h.i.r_2;
import d.k.b.c.h.i.u_2;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Tiles are cached on disk per zoom level and downloaded only on a cache miss.
 */
public class CachingTileSource implements u_2 {
	public final String urlTemplate;
	public String cachePath;

	public CachingTileSource(String urlTemplate) {
		this.urlTemplate = urlTemplate;
		this.cachePath = MapStyleProvider.tileFolderFor(urlTemplate);
	}

	/**
	 * Reads until end of stream and closes the stream whether reading succeeds or fails.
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

	@Override 	public r_2 r0(int x, int y, int z) {
		try {
			byte[] data;
			// cachePath is joined to z directly; z=12, x=3, y=5 gives file "3_5" in
			// cachePath+"12".
			final File file = new File(cachePath + z, x + "_" + y);
			if (file.exists()) {
				data = readStream(new FileInputStream(file), 16384);
			} else {
				NetworkInfo info = App.connectivityManager.getActiveNetworkInfo();
				// With no cached file and no connection, it returns u_2.b without trying to
				// download.
				if (info == null || !info.isConnected()) {
					Log.v("zoff", "No network");
					return u_2.b;
				}
				Log.v("zoff", "Downloading tile");
				final URL url = new URL(urlTemplate
						.replace("{z}", "" + z)
						.replace("{x}", "" + x)
						.replace("{y}", "" + y));
				data = readStream(url.openStream(), 8192);
				final File tmpDir = new File(cachePath + z);
				if (!tmpDir.exists()) {
					// If the zoom directory cannot be created, the downloaded data is not
					// returned.
					if (!tmpDir.mkdirs()) {
						return u_2.b;
					}
				}
				try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
					os.write(data);
				}
			}
			return new r_2(256, 256, data);
		} catch (Exception e) {
			Log.v("zoff", "Error loading tile", e);
			return u_2.b;
		}
	}
}
