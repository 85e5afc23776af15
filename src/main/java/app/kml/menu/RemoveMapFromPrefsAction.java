/*
 * Removes a layer from the saved tile URL list, stores the list back and reloads the fragment's
 * map list.
 */
package app.kml.menu;

import android.content.SharedPreferences;

import java.util.List;

import app.coordinates.format.SettingsFragment;
import kotlin.Unit;

public final class RemoveMapFromPrefsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<Unit> {
	public final DeleteMenuItem parent;

	@Override
	public final Unit invoke() {
		SharedPreferences preferences = SettingsFragment.preferences;
		List tileUrls = SettingsFragment.getTileUrls();
		// Entries are keyed as url + "::" + name, so a layer with url u and name n removes the
		// entry "u::n". When nothing matches, the list is written back unchanged.
		tileUrls.remove(this.parent.parent.parent.outer.style.url + "::" + this.parent.parent.parent.outer.style.name);
		SettingsFragment.setTileUrls(tileUrls);
		this.parent.parent.parent.outer.holder.fragment.loadMapList();
		return Unit.INSTANCE;
	}

	public RemoveMapFromPrefsAction(DeleteMenuItem deleteMenuItem) {
		super(0);
		this.parent = deleteMenuItem;
	}
}
