/*
 * Inflates row_item_maps without attaching it to the container, and caches the preview, name,
 * provider and menu-button views with the owning fragment. FileMenuListener and
 * PreviewMenuListener take this holder, and their actions reach the fragment through it.
 */
package app.kml.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.hawkmap.R;

public final class MapRowViewHolder extends RecyclerView.ViewHolder {

  public final ImageView preview;
  public final TextView nameView;
  public final TextView providerView;
  public final ImageView menuButton;
  /**
   * Actions use this fragment to refresh the list, resolve strings and get the activity.
   */
  public final MapLayersFragment fragment;

  public MapRowViewHolder(ViewGroup container, MapLayersFragment fragment) {

    super(LayoutInflater.from(container.getContext())
        .inflate(R.layout.row_item_maps, container, false));

    this.fragment = fragment;

    preview = itemView.findViewById(R.id.imgPreview);
    nameView = itemView.findViewById(R.id.name);
    providerView = itemView.findViewById(R.id.provider);
    menuButton = itemView.findViewById(R.id.btnPopMenu);
  }

}
