/*
 * Opens an Android file chooser for a KML or MBTiles file, depending on the type given at
 * construction, once read-storage permission is granted. The result comes back to
 * MapLayersFragment.onActivityResult under the request code chosen here. That method copies the
 * picked file into the matching folder and reloads its list. Without the permission, a click only
 * asks for it, so the user has to tap again after granting.
 */
package app.kml.menu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drabelor.App;

import app.coroutine.CoroutineHelper;

public final class FilePickerClickListener implements View.OnClickListener {
    public static final int TYPE_KML = 0;
    public static final int TYPE_MBTILES = 1;

    public final int type;
    public final MapLayersFragment frm;

    public FilePickerClickListener(int type, MapLayersFragment frm) {
        this.type = type;
        this.frm = frm;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case TYPE_KML: {
                FragmentActivity act = frm.requireActivity();
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    frm.requireActivity();
                    App.getBaseFolder();
                    CoroutineHelper.start$default(null, 1, null);
                    // Open file Explorer
                    Intent chooseFile = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                    frm.startActivityForResult(Intent.createChooser(chooseFile, ""),
                            MapLayersFragment.LOCAL_KML_REQUEST_CODE);
                } else {
                    FragmentActivity activity = frm.requireActivity();
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 654 is the same one MapLayersFragment.onViewCreated uses;
                        // nothing in this listener resumes the pick after a grant.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 654);
                    }
                }
                break;
            }
            case TYPE_MBTILES: {
                FragmentActivity act = frm.requireActivity();
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    frm.requireActivity();
                    App.getBaseFolder();
                    // Open file Explorer
                    Intent chooseFile = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                    // MB_TILE_GOOGLE_PICKER sends the result to the branch of onActivityResult
                    // that copies into /mbtiles/ and calls loadMbtilesList.
                    frm.startActivityForResult(Intent.createChooser(chooseFile, ""),
                            MapLayersFragment.MB_TILE_GOOGLE_PICKER);
                } else {
                    FragmentActivity activity = frm.requireActivity();
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 654);
                    }
                }
                break;
            }
            default:
                // Only TYPE_KML and TYPE_MBTILES are handled; with any other type, a click throws.
                throw new NullPointerException();
        }
    }
}
