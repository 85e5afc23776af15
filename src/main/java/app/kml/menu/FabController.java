/*
 * Wires the floating action buttons of the map layers page. The main fab is hidden but still gets
 * the add-tile listener, and the info fab gets an InfoClickListener; both listeners reach the
 * fragment through frm.
 */
package app.kml.menu;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabelor.App;
import com.drabelor.hawkmap.R;

public final class FabController {
    public final MapLayersFragment frm;

    public FabController(MapLayersFragment frm) {
        this.frm = frm;
    }

    public void setupFabs() {
        String countryCode = App.countryCode;
        FloatingActionButton fab = (FloatingActionButton) frm.findChildView(R.id.fab);
        // Hidden here; the fragment's page listener makes it visible only when the KML page is
        // selected, and calls this method again to hide it on page 0.
        fab.setVisibility(View.GONE);
        ((FloatingActionButton) frm.findChildView(R.id.fab)).setOnClickListener(new AddTileDialogListener(this));
        ((FloatingActionButton) frm.findChildView(R.id.fabInfo)).setOnClickListener(new InfoClickListener(this));
    }
}
