// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): the
// values come from a Firebase server that isn't here. Defaults are read from the app's XML
// resource (<defaultsMap><entry><key/><value/></entry>...); with no server, a fetch completes
// without new values, so the active values are the defaults.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Replaces the defaults with the key/value entries of the XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser p = application().getResources().getXml(resourceId)) {
            String key = null, value = null, tag = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG) tag = p.getName();
                else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = p.getText();
                else if (e == XmlPullParser.TEXT && "value".equals(tag)) value = p.getText();
                else if (e == XmlPullParser.END_TAG) {
                    if ("entry".equals(p.getName()) && key != null && value != null) read.put(key, value);
                    if ("entry".equals(p.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** No server to fetch from: completes at once, nothing newly activated (false). */
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

    public String getString(String key) {
        synchronized (defaults) {
            String v = defaults.get(key);
            return v == null ? DEFAULT_VALUE_FOR_STRING : v;
        }
    }

    /** The app, as the real SDK has it from its start-up provider. */
    private static Application application() throws Exception {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
