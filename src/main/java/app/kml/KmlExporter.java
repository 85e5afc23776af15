/*
 * Writes markers, polylines and polygons as one KML document into a fixed export folder and
 * returns the written file. writeKml does the work. It stops unless a permission call returns 0,
 * makes sure the folder exists and picks the file path. It then streams every element through an
 * XmlSerializer: markers first, then polylines, then polygons. exportKml is a static entry point
 * whose bit mask swaps chosen arguments for defaults before it calls writeKml. lastFilePath is the
 * only state kept between calls: each path choice overwrites it, and the failure handler reads it
 * to find the file to delete.
 */
package app.kml;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.App;

import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;
import app.animation.MapUtils;
import app.util.GoogleMapExtensionKt;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import v.s.c.i;

public final class KmlExporter {

	public final Context context;
	/**
	 * Absolute folder under the app's base folder; the trailing slash lets writeKml append a file
	 * name directly.
	 */
	public final String exportDir;
	/**
	 * Path of the most recent export; empty until writeKml first picks a path, and read again by
	 * the folder-failure branch and by the cleanup in the catch block.
	 */
	public String lastFilePath;

	public KmlExporter(final Context context) {
		i.e(context, "context");
		this.context = context;
		this.exportDir = App.getBaseFolder() + "/kml/exported/";
		this.lastFilePath = "";
	}

	// Each set bit of mask replaces the matching argument with its default value.
	public static File exportKml(final KmlExporter kmlExporter,
								 final String fileName,
								 final List<MarkerData> markers,
								 final List<PolylineData> polylines,
								 final List<PolygonData> polygons,
								 final int mask) {
		// Bit 1 yields a ten-digit month-day-hour-minute-second name and bits 2, 4 and 8 yield
		// empty lists; for example mask 14 keeps fileName but writes a document with no
		// placemarks.
		return kmlExporter.writeKml(
				((mask & 1) != 0) ? new SimpleDateFormat("MMddHHmmss").format(new Date()) : fileName,
				((mask & 2) != 0) ? new ArrayList<>() : markers,
				((mask & 4) != 0) ? new ArrayList<>() : polylines,
				((mask & 8) != 0) ? new ArrayList<>() : polygons);
	}

	public final File writeKml(final String fileName,
						 final List<MarkerData> markers,
						 final List<PolylineData> polylines,
						 final List<PolygonData> polygons) {
		FileOutputStream fos = null;
		try {
			XmlSerializer serializer;
			File file;

			i.e(fileName, "fileName");
			i.e(markers, "markers");
			i.e(polylines, "polylines");
			i.e(polygons, "polygons");

			Context ctx = this.context;
			i.e(ctx, "context");
			// Any result other than 0 makes the method return null before any file is opened, so
			// callers must handle a null File.
			boolean permitted = q.i.c.a.a(ctx, "android.permission.READ_EXTERNAL_STORAGE") == 0;
			if (!permitted) {
				return null;
			}

			File exportFolder;
			serializer = XmlPullParserFactory.newInstance().newSerializer();
			exportFolder = new File(this.exportDir);
			boolean exists = exportFolder.exists();
			if (!exists) {
				exists = exportFolder.mkdirs();
			}
			// When the folder neither existed nor could be created, nothing is written and the
			// returned File points at lastFilePath as an earlier call left it, or at the empty
			// path on first use.
			if (exists) {
				// An empty name falls back to the same timestamp pattern exportKml uses; otherwise
				// ".kml" is appended, so callers pass names without the extension.
				if (i.a(fileName, "")) {
					this.lastFilePath = this.exportDir + new SimpleDateFormat("MMddHHmmss").format(new Date()) + ".kml";
				} else {
					this.lastFilePath = this.exportDir + fileName + ".kml";
				}
				fos = new FileOutputStream(lastFilePath);
				// Output and encoding must be set before startDocument, and every startTag below
				// is paired with an endTag in strict nesting order, because the serializer writes
				// tags in the order they are called.
				serializer.setOutput(fos, "UTF-8");
				serializer.startDocument(null, null);
				serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
				serializer.startTag(null, "kml");
				serializer.startTag(null, "Document");
				Iterator markerIterator = markers.iterator();
				while (markerIterator.hasNext()) {
					MarkerData markerData = (MarkerData) markerIterator.next();
					serializer.startTag(null, "Placemark");
					serializer.startTag(null, "name");
					serializer.text(markerData.title);
					serializer.endTag(null, "name");
					serializer.startTag(null, "Style");
					serializer.startTag(null, "IconStyle");
					serializer.startTag(null, "color");
					serializer.text(GoogleMapExtensionKt.toHex(markerData.color));
					serializer.endTag(null, "color");
					serializer.startTag(null, "Icon");
					serializer.startTag(null, "href");
					// The href text joins the icon string and the raw color int with a double
					// colon rather than holding a URL.
					serializer.text(markerData.markerIcon + "::" + markerData.color);
					serializer.endTag(null, "href");
					serializer.endTag(null, "Icon");
					serializer.endTag(null, "IconStyle");
					serializer.endTag(null, "Style");
					serializer.startTag(null, "description");
					serializer.cdsect("");
					serializer.endTag(null, "description");
					serializer.startTag(null, "Point");
					serializer.startTag(null, "coordinates");
					// KML lists longitude before latitude; position is decoded twice, once per
					// axis, and the altitude is fixed at 0.0.
					serializer.text(MapUtils.decodeToLatLng(markerData.position).longitude + "," + MapUtils.decodeToLatLng(markerData.position).latitude + ",0.0");
					serializer.endTag(null, "coordinates");
					serializer.endTag(null, "Point");
					serializer.endTag(null, "Placemark");
				}
				for (PolylineData polylineData : polylines) {
					serializer.startTag(null, "Placemark");
					serializer.startTag(null, "name");
					serializer.text(polylineData.title);
					serializer.endTag(null, "name");
					serializer.startTag(null, "Style");
					serializer.startTag(null, "LineStyle");
					serializer.startTag(null, "color");
					serializer.text(GoogleMapExtensionKt.toHex(polylineData.color));
					serializer.endTag(null, "color");
					serializer.startTag(null, "colorMode");
					serializer.text("normal");
					serializer.endTag(null, "colorMode");
					serializer.endTag(null, "LineStyle");
					serializer.endTag(null, "Style");
					serializer.startTag(null, "LineString");
					serializer.startTag(null, "coordinates");

					for (LatLng ll : polylineData.getPoints()) {
						// Each point is written as longitude,latitude followed by a space, so the
						// text ends with a trailing space and carries no altitude.
						serializer.text(ll.longitude + "," + ll.latitude + " ");
					}
					serializer.endTag(null, "coordinates");
					serializer.endTag(null, "LineString");
					serializer.endTag(null, "Placemark");

				}
				for (PolygonData polygonData : polygons) {
					serializer.startTag(null, "Placemark");
					serializer.startTag(null, "name");
					serializer.text(polygonData.title);
					serializer.endTag(null, "name");
					serializer.startTag(null, "Style");
					serializer.startTag(null, "LineStyle");
					serializer.startTag(null, "color");
					// The LineStyle outline uses the polygon color with alpha forced to 255, while
					// the PolyStyle below keeps the original alpha for the fill.
					serializer.text(GoogleMapExtensionKt.toHex(MapUtils.withAlpha(polygonData.color, 255)));
					serializer.endTag(null, "color");
					serializer.startTag(null, "width");
					serializer.text("2");
					serializer.endTag(null, "width");
					serializer.startTag(null, "colorMode");
					serializer.text("normal");
					serializer.endTag(null, "colorMode");
					serializer.endTag(null, "LineStyle");
					serializer.startTag(null, "PolyStyle");
					serializer.startTag(null, "color");
					serializer.text(GoogleMapExtensionKt.toHex(polygonData.color));
					serializer.endTag(null, "color");
					serializer.startTag(null, "colorMode");
					serializer.text("normal");
					serializer.endTag(null, "colorMode");
					serializer.endTag(null, "PolyStyle");
					serializer.endTag(null, "Style");
					serializer.startTag(null, "Polygon");
					serializer.startTag(null, "outerBoundaryIs");
					serializer.startTag(null, "LinearRing");
					serializer.startTag(null, "coordinates");
					for (LatLng ll : polygonData.getPoints()) {
						serializer.text(ll.longitude + "," + ll.latitude + " ");
					}
					serializer.endTag(null, "coordinates");
					serializer.endTag(null, "LinearRing");
					serializer.endTag(null, "outerBoundaryIs");
					serializer.endTag(null, "Polygon");
					serializer.endTag(null, "Placemark");

				}
				serializer.endTag(null, "Document");
				serializer.endTag(null, "kml");
				serializer.endDocument();
				serializer.flush();
				fos.close();
				// The File is built after the stream is closed, so its content is already flushed
				// when callers read it.
				file = new File(this.lastFilePath);
			} else {
				file = new File(this.lastFilePath);
			}
			return file;
		} catch (Throwable thrown) {
			// A failure after the file was opened closes it and removes the partly written file.
			if (fos != null) {
				try {
					fos.close();
				} catch (Throwable ignored) {
				}
				new File(this.lastFilePath).delete();
			}
			// sneakyThrow always throws, so this throw only satisfies Java's rule that the method
			// cannot end without returning; callers see the original exception type.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
