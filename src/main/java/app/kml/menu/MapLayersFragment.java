/*
 * Dialog fragment with tabbed pages for built-in map styles, local KML files and MBTiles files,
 * each listed in its own RecyclerView. onViewCreated asks for storage permission and fills all
 * three lists. It then removes the third tab and pager page, hides the info button, and links tab
 * selection, page changes and the fab's action. Child views are looked up through a per-instance
 * cache that is cleared when the view is destroyed. File picks started by FilePickerClickListener
 * come back through onActivityResult, which copies the file and reloads the matching list.
 */
package app.kml.menu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabelor.App;
import com.drabelor.hawkmap.R;
import com.drabelor.hawkmap.util.StaticViewPager;

import app.export.FileUtils;
import app.kml.KmlManager;
import app.map.model.MapLayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class MapLayersFragment extends DialogFragment {
    /**
     * Request codes sent with the file choosers; onActivityResult uses them to tell an MBTiles
     * pick from a KML pick.
     */
    static final int MB_TILE_GOOGLE_PICKER = 1989;
    static final int LOCAL_KML_REQUEST_CODE = 3322;

    /**
     * Filled lazily by findChildView. A stored null is looked up again on the next call, because
     * get cannot tell it apart from a missing entry.
     */
    public HashMap<Integer, View> viewCache;
    public GoogleMap googleMap;

    public MapLayersFragment(GoogleMap googleMap) {
        super();
        this.googleMap = googleMap;
    }

    /**
     * Returns the cached view for the id, or finds it under the fragment's root view and caches
     * it; with no root view, it returns null and caches nothing.
     */
    public View findChildView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_map_layers, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Cached views belong to the destroyed hierarchy; keeping them would hand stale views
            // to findChildView if the view is created again.
            viewCache.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set the dimension of the Fragment
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Sizes the dialog window to 95% of the screen width and 90% of its height; for
                // example, a 1080×2340 screen gives 1026×2106 pixels.
                window.setLayout((int) (metrics.widthPixels * 0.95), (int) (metrics.heightPixels * 0.9));
            }
        }
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity act = requireActivity();
        // The lists loaded next read storage only if read permission is already granted; on a
        // first launch, the KML and MBTiles adapters get a null file list.
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 654);
        }
        // loadMapList also wires the back text to dismiss the dialog.
        loadMapList();
        loadKmlList();
        loadMbtilesList();

        String countryCode = App.countryCode;
        // Remove the third tab together with its page
        ((AnimatedBottomBar) findChildView(R.id.tabBar)).removeTabAt(2);
        ((StaticViewPager) findChildView(R.id.pager)).removeViewAt(2);
        FloatingActionButton fabInfo = (FloatingActionButton) findChildView(R.id.fabInfo);
        fabInfo.setVisibility(View.GONE);

        // Show the page of the selected tab
        ((AnimatedBottomBar) findChildView(R.id.tabBar)).setOnTabSelected(tab -> {
            // Tab ids map to pager indexes: maps is 0, KML is 1 and MBTiles is 2.
            int tabId = tab.getId();
            if (tabId == R.id.tab_kml) {
                ((ViewPager) findChildView(R.id.pager)).setCurrentItem(1);
            } else if (tabId == R.id.tab_maps) {
                ((ViewPager) findChildView(R.id.pager)).setCurrentItem(0);
            } else if (tabId == R.id.tab_mbtiles) {
                ((ViewPager) findChildView(R.id.pager)).setCurrentItem(2);
            }
            // The bar's callback is a Kotlin function type returning Unit, so the lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        final FabController fabController = new FabController(this);
        fabController.setupFabs();

        ((StaticViewPager) findChildView(R.id.pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the bottom bar in step with the pager and swaps the fab's click action for the
            // page shown.
            @Override
            public void onPageSelected(int position) {
                ((AnimatedBottomBar) findChildView(R.id.tabBar)).selectTabAt(position, true);

                switch (position) {
                    case 0:
                        // Reusing the same controller re-runs setupFabs on page 0, which hides the
                        // fab again and restores the add-tile listener.
                        fabController.setupFabs();
                        break;
                    case 1:
                        // Only the KML page makes the fab visible; page 2 changes the listener but
                        // leaves visibility as it was.
                        FloatingActionButton fab = (FloatingActionButton) findChildView(R.id.fab);
                        fab.setVisibility(View.VISIBLE);
                        ((FloatingActionButton) findChildView(R.id.fab)).setOnClickListener(
                                new FilePickerClickListener(FilePickerClickListener.TYPE_KML, MapLayersFragment.this));
                        break;
                    case 2:
                        ((FloatingActionButton) findChildView(R.id.fab)).setOnClickListener(
                                new FilePickerClickListener(FilePickerClickListener.TYPE_MBTILES, MapLayersFragment.this));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Rebuilds the KML list from .kml files in KmlManager's folder. The adapter gets null when
     * read permission is missing or the folder does not exist. Called again after a successful KML
     * import.
     */
    public void loadKmlList() {
        RecyclerView rvKml = (RecyclerView) findChildView(R.id.rvKml);
        rvKml.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        RecyclerView rvKmlList = (RecyclerView) findChildView(R.id.rvKml);
        FragmentActivity act = requireActivity();
        KmlManager kmlManager = new KmlManager(act);
        Activity activity = kmlManager.activity;

        List<File> kmlFiles;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (new File(kmlManager.folderPath).exists()) {
                Collection<File> files = app.export.FileUtils.listFiles(
                        new File(kmlManager.folderPath), new String[]{"kml"}, false);
                kmlFiles = new ArrayList<>(files);
            } else {
                kmlFiles = null;
            }
        } else {
            kmlFiles = null;
        }

        rvKmlList.setAdapter(new KbFileAdapter(kmlFiles, this));
    }

    /**
     * Builds a new adapter from MapStyleProvider each time. SaveTileUrlListener also calls this
     * after storing a tile URL, so the new source appears without reopening the dialog.
     */
    public void loadMapList() {
        RecyclerView rvMaps = (RecyclerView) findChildView(R.id.rvMaps);
        rvMaps.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        RecyclerView rvMapsList = (RecyclerView) findChildView(R.id.rvMaps);
        ArrayList<MapLayer> mapStyles = new MapStyleProvider().buildMapStyles();
        rvMapsList.setAdapter(new MapLayerAdapter(mapStyles, this, googleMap));

        ((TextView) findChildView(R.id.tvBack)).setOnClickListener(v -> dismiss());
    }

    /**
     * Works like loadKmlList but for .mbtiles files under the base folder's mbtiles subfolder;
     * missing permission or a missing folder gives the adapter null.
     */
    public void loadMbtilesList() {
        RecyclerView rvMbtiles = (RecyclerView) findChildView(R.id.rvMbtiles);
        rvMbtiles.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        RecyclerView rvMBList = (RecyclerView) findChildView(R.id.rvMbtiles);
        FragmentActivity act = requireActivity();
        String folderPath = App.getBaseFolder() + "/mbtiles/";

        List<File> tileFiles;
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && new File(folderPath).exists()) {
            Collection<File> files = app.export.FileUtils.listFiles(
                    new File(folderPath), new String[]{"mbtiles"}, false);
            tileFiles = new ArrayList<>(files);
        } else {
            tileFiles = null;
        }

        rvMBList.setAdapter(new MbFileAdapter(tileFiles, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one with no data, returns early and leaves the lists unchanged.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == MB_TILE_GOOGLE_PICKER) {
            FragmentActivity act = requireActivity();
            // Copies the picked file into the /mbtiles/ subfolder; the list is reloaded only when
            // copyUriToFile returns a non-null result.
            if (FileUtils.copyUriToFile(act, data.getData(), "/mbtiles/", "mbtiles") != null) {
                loadMbtilesList();
            }
        } else if (requestCode == LOCAL_KML_REQUEST_CODE) {
            FragmentActivity act = requireActivity();
            // Same as the MBTiles branch, copying into /kml/ and reloading the KML list.
            if (FileUtils.copyUriToFile(act, data.getData(), "/kml/", "kml") != null) {
                loadKmlList();
            }
        }
    }
}
