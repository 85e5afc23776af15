/*
 * Saves the chosen layer's id under the "maptype" key of SettingsFragment's shared preferences,
 * then dismisses the list fragment. When those preferences are null the id is not saved, but the
 * fragment is still dismissed. apply writes asynchronously, so the value is visible in memory at
 * once but reaches disk later.
 */
package app.kml.menu;

import android.content.SharedPreferences;
import android.view.View;

import app.coordinates.format.SettingsFragment;
import app.map.model.MapLayer;

public final class MapTypeClickListener implements View.OnClickListener {
	public final TileViewHolder holder;
	public final MapLayer style;

	@Override
	public final void onClick(View view) {
		SettingsFragment settingsFragment = SettingsFragment.instance;
		int layerId = MapTypeClickListener.this.style.id;
		SharedPreferences preferences = SettingsFragment.preferences;
		SharedPreferences.Editor edit = preferences != null ? preferences.edit() : null;
		if (edit != null) {
			SharedPreferences.Editor putInt = edit.putInt("maptype", layerId);
			if (putInt != null) {
				putInt.apply();
			}
		}
		MapTypeClickListener.this.holder.fragment.dismiss();
	}

	public MapTypeClickListener(TileViewHolder tileViewHolder, MapLayer mapLayer) {
		this.holder = tileViewHolder;
		this.style = mapLayer;
	}
}
