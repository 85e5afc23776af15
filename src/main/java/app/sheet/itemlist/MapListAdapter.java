package app.sheet.itemlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.maps.android.SphericalUtil;
import com.drabelor.hawkmap.R;

import java.text.SimpleDateFormat;
import java.util.List;

import app.animation.MapUtils;
import app.coordinates.format.CoordinateFormat;
import app.map.model.PolygonData;

/**
 * Lists polygons, one row each: a tinted preview, the title or creation date, and the area. Each
 * row's checkbox follows listFragment.polygons, the selected polygons.
 */
public final class MapListAdapter extends RecyclerView.Adapter<MapViewHolder> {
   public final ListFragment listFragment;
   public final List<PolygonData> maps;


   public MapListAdapter(List<PolygonData> list, ListFragment listFragment) {
      this.maps = list;
      this.listFragment = listFragment;
   }

   @Override
   public int getItemCount() {
      return this.maps.size();
   }

   @Override
   public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MapViewHolder(parent, this.listFragment);
   }

   @Override
   public void onBindViewHolder(MapViewHolder holder, int position) {
      PolygonData model = this.maps.get(position);
      ImageView preview = holder.preview;
      Bitmap bitmap = BitmapFactory.decodeResource(holder.listFragment.getResources(), R.mipmap.polygon);
      // withAlpha(..., 255) makes the stored color fully opaque before tinting, so a translucent
      // fill still gives a solid preview icon.
      preview.setImageBitmap(MapUtils.applyFilter(bitmap, MapUtils.withAlpha(model.color, 255)));
      holder.preview.setPadding(MapUtils.dpToPx(3), MapUtils.dpToPx(3), MapUtils.dpToPx(3), MapUtils.dpToPx(3));
      TextView name = holder.name;
      // Untitled items show their creation date instead
      name.setText(!"".equals(model.title) ? model.title : new SimpleDateFormat("dd-MM-yyyy").format(model.time));
      TextView provider = holder.provider;
      // The area is the spherical area enclosed by the outline, formatted by the shared coordinate
      // formatter.
      provider.setText(CoordinateFormat.formatter.formatArea(SphericalUtil.computeArea(model.getPoints())));
      CheckBox check = holder.check;
      check.setVisibility(View.VISIBLE);
      // The recycled row's old listener is detached and the box set from the selection before the
      // new listener is attached, so binding neither adds nor removes a model.
      check.setOnCheckedChangeListener(null);
      check.setChecked(holder.listFragment.getPolygons().contains(model));
      holder.check.setOnCheckedChangeListener(new MapCheckListener(holder, model));
      holder.itemView.setOnClickListener(new MapClickListener(holder, model));
   }
}
