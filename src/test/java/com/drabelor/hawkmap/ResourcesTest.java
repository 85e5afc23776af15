package com.drabelor.hawkmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import com.drabelor.hawkmap.databinding.ActivityMainBinding;
import com.drabelor.hawkmap.databinding.DialogExportBinding;
import com.drabelor.hawkmap.databinding.DialogMarkericonBinding;
import com.drabelor.hawkmap.databinding.DialogNeedsBinding;
import com.drabelor.hawkmap.databinding.DialogTargetBinding;
import com.drabelor.hawkmap.databinding.FragmentMapBinding;
import com.drabelor.hawkmap.databinding.FragmentMapBindingImpl;
import com.drabelor.hawkmap.databinding.FragmentMapLayersBinding;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest and resources: every layout binds, the settings screen inflates, files share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void mainScreenBindsThroughDataBinding() {
        View root = activity.getLayoutInflater().inflate(R.layout.fragment_map, null, false);
        FragmentMapBinding binding = FragmentMapBinding.bind(root);
        assertTrue(binding instanceof FragmentMapBindingImpl);
        assertSame(root, binding.getRoot());
        assertSame(binding.mapView, binding.mapWrapperLayout.getChildAt(0));
        assertEquals(6 + 1 + 6, binding.fabMain.getChildCount());
        assertSame(binding.fabTracker.getLabel(), binding.fabMain.getChildAt(7));
    }

    @Test
    public void everyBindingBindsItsLayout() {
        LayoutInflater inflater = activity.getLayoutInflater();
        assertNotNull(ActivityMainBinding.inflate(inflater).fragment);
        FragmentMapLayersBinding layers = FragmentMapLayersBinding.inflate(inflater);
        assertEquals(3, layers.pager.getChildCount());
        assertEquals(3, layers.tabBar.getTabCount());
        assertNotNull(DialogExportBinding.inflate(inflater).radioKML);
        assertNotNull(DialogNeedsBinding.inflate(inflater).tvPriPol);
        assertNotNull(DialogTargetBinding.inflate(inflater).btnTargetGo);
        assertNotNull(DialogMarkericonBinding.inflate(inflater).rvDefaultIcons);
    }

    public static class Screen extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }

    @Test
    public void preferencesInflateWithTheDefaultsTheCodeReads() {
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        for (String key : new String[] {"secondaryCoordinateFormat", "datum", "consent", "about", "upgrade"}) {
            assertNotNull(key, screen.findPreference(key));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Object[][] defaults = {{"volumeZoom", false}, {"distanceUnit", "m"}, {"coordinateFormat", "ddd"},
            {"secondaryCoordinateFormat", "none"}, {"elevationUnit", "m"}, {"areaUnit", "m²"}, {"northRef", "magnetic"},
            {"datum", "0"}, {"compassUnit", "360"}, {"markerSize", "3"}, {"crosshairSize", 20}, {"mapScale", true},
            {"redline", false}};
        for (Object[] d : defaults) assertEquals((String) d[0], d[1], prefs.getAll().get((String) d[0]));
    }

    @Test
    public void fileProviderSharesTheAppFiles() {
        File kml = new File(activity.getExternalFilesDir(null), "kml/a.kml");
        Uri uri = FileProvider.getUriForFile(activity, "com.example.hawkmap.fileprovider", kml);
        assertEquals("content", uri.getScheme());
    }
}
