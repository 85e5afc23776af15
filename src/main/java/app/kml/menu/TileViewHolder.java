/*
 * Holds the views of one map layer row, inflated from row_item_maps, along with the
 * MapListFragment that MapTypeClickListener and MoreMenuClickListener dismiss or reload through
 * it.
 */
package app.kml.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.hawkmap.R;

import kotlin.jvm.internal.Intrinsics;

public final class TileViewHolder extends RecyclerView.ViewHolder {
	public final MapListFragment fragment;
	public final ImageView menuButton;
	public final TextView nameView;
	public final ImageView preview;
	public final TextView providerView;
	public final TextView sizeView;

	public TileViewHolder(ViewGroup viewGroup, MapListFragment fragment, d.k.b.c.h.b googleMap) {
		// Inflates with attachToRoot false because RecyclerView attaches item views itself;
		// attaching here would make inflate return the parent instead of the row.
		super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_maps, viewGroup, false));
		Intrinsics.checkNotNullParameter(viewGroup, "container");
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		// The map must be non-null, though this holder does not keep it.
		Intrinsics.checkNotNullParameter(googleMap, "googleMap");
		this.fragment = fragment;
		this.preview = (ImageView)itemView.findViewById(R.id.imgPreview);
		this.nameView = (TextView)itemView.findViewById(R.id.name);
		this.sizeView = (TextView)itemView.findViewById(R.id.provider);
		this.menuButton = (ImageView)itemView.findViewById(R.id.btnPopMenu);
		this.providerView = (TextView)itemView.findViewById(R.id.provider);
	}
}
