/*
 * Binds the built-in map styles to RecyclerView rows. Each row shows the layer's preview, name and
 * provider. A layer with a tile URL also shows the size of that URL's cached tile folder and a
 * more-menu button. A tap on a row goes to MapTypeClickListener, and each view holder is created
 * with the fragment and the GoogleMap.
 */
package app.kml.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;

import app.export.FileUtils;

import app.map.model.MapLayer;

import java.io.File;
import java.util.List;

public final class MapLayerAdapter extends RecyclerView.Adapter<TileViewHolder> {
    public final List<MapLayer> list;
    public final MapLayersFragment fragment;
    public final GoogleMap googleMap;

    public MapLayerAdapter(List<MapLayer> list, MapLayersFragment fragment, GoogleMap googleMap) {
        super();
        this.list = list;
        this.fragment = fragment;
        this.googleMap = googleMap;
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // Fetch model and render content for each row
        MapLayer model = list.get(position);

        holder.preview.setImageResource(model.imgResource);
        holder.name.setText(model.name);
        holder.provider.setText(model.provider);

        String url = model.url;
        if (url != null) {
            // The folder is derived from the URL by MapStyleProvider, so the size shown is that of
            // the tiles stored for this source.
            String folderpath = MapStyleProvider.tileFolderFor(url);
            // Set folder size in megabytes
            TextView tvsize = holder.tvsize;
            String sizeText;
            try {
                if (new File(folderpath).exists() && new File(folderpath).isDirectory()) {
                    float size = FileUtils.sizeOfDirectory(new File(folderpath));
                    float kilo = 1024;
                    // Bytes are divided by 1024 twice and formatted with no decimals; for example,
                    // 5,767,168 bytes gives 5.5, which prints as "6Mb". A missing folder or any
                    // exception shows "0 Mb".
                    sizeText = String.format("%.0f", size / kilo / kilo) + "Mb";
                } else {
                    sizeText = "0 Mb";
                }
            } catch (Exception e) {
                sizeText = "0 Mb";
            }
            tvsize.setText(sizeText);
            holder.btnMenu.setOnClickListener(new MoreMenuClickListener(folderpath, holder, model));
        }

        // Set on every bind, outside the url branch, because holders are recycled: a row reused
        // for a layer without a URL must hide a button that an earlier bind showed.
        holder.btnMenu.setVisibility(model.url == null ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new MapTypeClickListener(holder, model));
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileViewHolder(parent, fragment, googleMap);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
