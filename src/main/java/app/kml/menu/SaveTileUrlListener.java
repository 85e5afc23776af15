/*
 * Saves a custom tile source from the add-tile dialog. When both the name and URL fields are
 * non-blank, it appends an entry to the tile URL list kept by SettingsFragment and writes the list
 * back. It then reloads the fragment's map list and closes the dialog.
 */
package app.kml.menu;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import java.util.List;

import app.coordinates.format.SettingsFragment;
import app.dialog.InputDialog;
import kotlin.text.StringsKt;

public final class SaveTileUrlListener implements View.OnClickListener {
    public final InputDialog inputDialog;
    public final AddTileDialogListener addTileDialogListener;

    public SaveTileUrlListener(InputDialog inputDialog, AddTileDialogListener addTileDialogListener) {
        this.inputDialog = inputDialog;
        this.addTileDialogListener = addTileDialogListener;
    }

    @Override
    public void onClick(View view) {
        Editable name = inputDialog.nameInput.getText();
        if (name == null || StringsKt.isBlank(name)) {
            // Blank input returns without dismissing, so the dialog stays open for correction.
            return;
        }
        Editable url = inputDialog.urlInput.getText();
        if (url == null || StringsKt.isBlank(url)) {
            return;
        }

        SharedPreferences preferences = SettingsFragment.preferences;
        List<String> urls = SettingsFragment.getTileUrls();
        urls.add(StringsKt.trim((CharSequence) String.valueOf(inputDialog.urlInput.getText())).toString().replace("$", "")
                + "::" + StringsKt.trim((CharSequence) String.valueOf(inputDialog.nameInput.getText())).toString());
        SettingsFragment.setTileUrls(urls);

        // The list is reloaded before dismissing, so the new source shows on the maps page right
        // away.
        addTileDialogListener.fabController.frm.loadMapList();
        inputDialog.alertDialog.dismiss();
    }
}
