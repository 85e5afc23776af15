/*
 * Gets the Firebase Remote Config instance and seeds it with defaults parsed from the
 * remote_config_defaults XML. It then starts a fetch chain on the config settings and copies the
 * "maps" JSON and "here_token" string into static fields. The constructor does all the setup.
 * loadSettings runs once right away on the current values, and again when the fetch task reports
 * success. Other code reads mapsConfig and hereToken, which keep their initial values until a read
 * succeeds.
 */
package app.elevation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.drabelor.hawkmap.R;

import d.k.b.c.c.l;
import d.k.e.x.m;
import d.k.e.x.o.k;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import v.s.c.i;

public final class RemoteConfigLoader {

	public static d.k.e.x.f remoteConfig;
	public static String hereToken = "";
	public static JSONObject mapsConfig = new JSONObject();

	public RemoteConfigLoader() {

		d.k.e.c firebaseApp = d.k.e.c.b();
		firebaseApp.a();

		d.k.e.x.f config = ((m) firebaseApp.d_5.a(m.class)).c();
		i.b(config, "FirebaseRemoteConfig.getInstance()");
		remoteConfig = config;


		HashMap hashMap = new HashMap();

		Context context = config.a;

		XmlResourceParser xmlResourceParser = null;
		try {
			Resources resources = context.getResources();
			int defaultConfigId = R.xml.remote_config_defaults;

			if (resources == null) {
				Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
			} else {
				xmlResourceParser = resources.getXml(defaultConfigId);
				String tag = null;
				String key = null;
				String value = null;
				// These are the XmlPullParser event codes: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG
				// and 4 TEXT. The loop stops at the end of the document.
				for (int eventType = xmlResourceParser.getEventType(); eventType != 1; eventType = xmlResourceParser.next()) {
					if (eventType == 2) {
						tag = xmlResourceParser.getName();
					} else {
						if (eventType != 3) {
							if (eventType == 4 && tag != null) {
								int hashCode = tag.hashCode();
								// The hash check is paired with equals, so only text inside tags
								// named exactly key or value is recorded. Text inside any other
								// tag logs a warning.
								if (hashCode != 106079) {
									if (hashCode == 111972721 && tag.equals("value")) {
										value = xmlResourceParser.getText();
									} else {
										Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
									}
								} else if (tag.equals("key")) {
									key = xmlResourceParser.getText();
								} else {
									Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
								}
							}
						} else {
							// A closing entry stores the pair only when both parts were seen, then
							// resets both so a partial entry cannot leak into the next one. A
							// duplicate key overwrites the earlier value in the map.
							if (xmlResourceParser.getName().equals("entry")) {
								if (key == null || value == null) {
									Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
								} else {
									hashMap.put(key, value);
								}
								key = null;
								value = null;
							}
							// The tag is cleared on every end tag, so whitespace text between
							// elements is not taken as a key or value.
							tag = null;
						}
					}
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
		} finally {
			// The parser is released whether or not parsing succeeded.
			if (xmlResourceParser != null) {
				xmlResourceParser.close();
			}
		}

		try {
			Date date = d.k.e.x.o.f.f;
			JSONObject content = new JSONObject();
			date = d.k.e.x.o.f.f;
			JSONArray etag = new JSONArray();
			JSONObject metadata = new JSONObject();
			// The parsed defaults are wrapped, together with a fixed date and empty array and
			// metadata, into a config response handed to config.f.c.
			JSONObject defaultsJson = new JSONObject(hashMap);
			d.k.e.x.o.f configResponse = new d.k.e.x.o.f(defaultsJson, date, etag, metadata);
			config.f.c(configResponse).o(d.k.e.x.e.a);
		} catch (JSONException e) {
			Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
			l.J(null);
		}

		d.k.e.x.f loadedConfig = remoteConfig;

		if (loadedConfig == null) {
			i.k("rc");
			throw null;
		}
		k configSettings = loadedConfig.g;
		// The minimum fetch interval is read from stored settings, defaulting to k.i, and passed
		// into the fetch step.
		long minimumFetchIntervalInSeconds = configSettings.g.a
				.getLong("minimum_fetch_interval_in_seconds", k.i);
		configSettings.e.b().i(configSettings.c, new d.k.e.x.o.g(configSettings, minimumFetchIntervalInSeconds)).o(d.k.e.x.d_2.a).p(loadedConfig.c, new d.k.e.x.b(loadedConfig))
				.b(new d.k.b.c.l.d_2<Boolean>() {

			@Override
			public final void a(final d.k.b.c.l.i<Boolean> task) {
				i.e(task, "it");
				// loadSettings runs again only when task.n() is true.
				if (task.n()) {
					RemoteConfigLoader.this.loadSettings();
				}
			}
		});

		// This immediate call fills the statics from the defaults or cached values before any
		// fetch finishes. The later callback may overwrite them.
		loadSettings();

	}

	/**
	 * If "maps" is not valid JSON object text, the catch leaves mapsConfig as it was. hereToken is
	 * not updated either, because it is read after.
	 */
	public final void loadSettings() {
		try {
			d.k.e.x.f config = remoteConfig;
			if (config != null) {
				String maps = config.a("maps");
				mapsConfig = new JSONObject(maps);

				d.k.e.x.f loadedConfig = remoteConfig;
				if (loadedConfig != null) {
					String token = loadedConfig.a("here_token");
					i.d(token, "rc.getString(\"here_token\")");
					hereToken = token;
				} else {
					i.k("rc");
					throw null;
				}

			} else {
				i.k("rc");
				throw null;
			}

		} catch (Exception e) {
		}
	}
	
}
