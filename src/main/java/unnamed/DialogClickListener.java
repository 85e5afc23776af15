/*
 * Click handler that opens one of three bottom sheets from a map screen, chosen by id. The target
 * must be a MapFragment, whose host fragment manager shows each sheet.
 */
package unnamed;

import android.view.View;

import app.coordinates.format.SettingsFragment;
import app.kml.menu.MapLayersFragment;
import app.map.MapFragment;
import app.map.SheetHostFragment;
import app.sheet.itemlist.ListFragment;
import mapsdk.MapController;

public final class DialogClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DialogClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id == 2) {
                    // Id 2 wraps a new settings fragment in a SheetHostFragment before showing it.
                    new SheetHostFragment(new SettingsFragment()).show(((MapFragment) this.target).getHostFragmentManager(), "BottomSheetOptions");
                    return;
                }
                throw null;
            }
            new ListFragment().show(((MapFragment) this.target).getHostFragmentManager(), "ListFragment");
            return;
        }
        // Id 0 needs the static map controller, and while it is null the click does nothing.
        MapController map = MapFragment.googleMap;
        if (map != null) {
            new MapLayersFragment(map).show(((MapFragment) this.target).getHostFragmentManager(), "MapLayersFragment");
        }
    }
}
