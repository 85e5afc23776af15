/*
 * Opens a dialog for adding a custom tile source. The dialog has a name field, set up by
 * InputDialog.setup$default, and a visible, empty URL field with a template hint. Its positive
 * button is handled by SaveTileUrlListener, which gets this listener so it can reach the fragment
 * through fabController.frm.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import com.drabelor.hawkmap.R;

import app.dialog.InputDialog;

public final class AddTileDialogListener implements View.OnClickListener {
    public final FabController fabController;

    public AddTileDialogListener(FabController fabController) {
        this.fabController = fabController;
    }

    @Override
    public void onClick(View view) {
        Context context = fabController.frm.requireContext();
        InputDialog alert = new InputDialog(context);

        alert.setTitle(fabController.frm.getString(R.string.add_tile_url));
        InputDialog.setup$default(alert, null, fabController.frm.getString(R.string.name), 1);
        alert.urlInput.setVisibility(View.VISIBLE);
        alert.urlInput.setText("");
        alert.urlInput.setHint("https://xxxxxx.com/{z}/{y}/{x}");
        alert.positiveButton.setOnClickListener(new SaveTileUrlListener(alert, this));
        alert.alertDialog.show();
    }
}
