package com.drabelor.hawkmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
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

/** The manifest and resources: every layout binds, the settings screen inflates, files share. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void layoutsWithoutBindingHoldTheViewsTheCodeCasts() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View convert = inflater.inflate(R.layout.dialog_convert_go, null);
        assertEquals(12, ((AppCompatSpinner) convert.findViewById(R.id.spnr2)).getCount());
        assertTrue(((EditText) convert.findViewById(R.id.etAdres)).getParent() instanceof LinearLayout);
        assertTrue(inflater.inflate(R.layout.infowindow, null).findViewById(R.id.imgInfowindow) instanceof ImageButton);
        assertTrue(inflater.inflate(R.layout.row_item_maps, null).findViewById(R.id.ad_frame) instanceof FrameLayout);
        assertTrue(inflater.inflate(R.layout.dialog_exit, null).findViewById(R.id.btnDialogPositive) instanceof Button);
        assertTrue(inflater.inflate(R.layout.zdialog, null).findViewById(R.id.content) instanceof LinearLayout);
        assertTrue(inflater.inflate(R.layout.grid_item_icons, null).findViewById(R.id.imgIcon) instanceof ImageView);
        assertTrue(inflater.inflate(R.layout.sheet, null).getId() == R.id.fragmentContainer);
    }

    @Test
    public void kmlFilesOpenInTheMainActivity() {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files/a.kml"), "application/vnd.google-earth.kml+xml");
        ResolveInfo info = activity.getPackageManager().resolveActivity(view, 0);
        assertEquals("com.drabelor.hawkmap.MainActivity", info.activityInfo.name);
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
