/*
 * Holds the views of one row in the polyline list. It inflates the same row_item_maps layout as
 * the polygon rows, without attaching it, because RecyclerView attaches rows itself. It looks up
 * the preview, name, provider and checkbox once, so each bind reuses them. The fragment reference
 * lets listeners reach the polyline selection.
 */
package app.sheet.itemlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.hawkmap.R;

public final class RouteViewHolder extends RecyclerView.ViewHolder {
   public final CheckBox check;
   public final ListFragment listFragment;
   public final TextView name;
   public final TextView provider;
   public final ImageView preview;


   public RouteViewHolder(ViewGroup container, ListFragment listFragment) {
      super(LayoutInflater.from(container.getContext()).inflate(R.layout.row_item_maps, container, false));
      this.listFragment = listFragment;
      this.preview = (ImageView)this.itemView.findViewById(R.id.imgPreview);
      this.name = (TextView)this.itemView.findViewById(R.id.name);
      this.provider = (TextView)this.itemView.findViewById(R.id.provider);
      this.check = (CheckBox)this.itemView.findViewById(R.id.check);
   }
}
