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
import app.map.model.PolylineData;

/**
 * Lists polylines, one row each: a tinted preview, the title or creation date, and the length.
 * Each row's checkbox follows listFragment.polylines, the selected polylines.
 */
public final class RouteListAdapter extends RecyclerView.Adapter<RouteViewHolder> {
   public final ListFragment listFragment;
   public final List<PolylineData> routes;


   public RouteListAdapter(List<PolylineData> list, ListFragment listFragment) {
      this.routes = list;
      this.listFragment = listFragment;
   }

   @Override
   public int getItemCount() {
      return this.routes.size();
   }

   @Override
   public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RouteViewHolder(parent, this.listFragment);
   }

   @Override
   public void onBindViewHolder(RouteViewHolder holder, int position) {
      PolylineData model = this.routes.get(position);
      ImageView preview = holder.preview;
      Bitmap bitmap = BitmapFactory.decodeResource(holder.listFragment.getResources(), R.mipmap.polyline);
      // Unlike the polygon list, the color is passed as stored, so any alpha it carries also
      // reaches the tint.
      preview.setImageBitmap(MapUtils.applyFilter(bitmap, model.color));
      holder.preview.setPadding(MapUtils.dpToPx(3), MapUtils.dpToPx(3), MapUtils.dpToPx(3), MapUtils.dpToPx(3));
      TextView name = holder.name;
      // Untitled items show their creation date instead
      name.setText(!"".equals(model.title) ? model.title : new SimpleDateFormat("dd-MM-yyyy").format(model.time));
      TextView provider = holder.provider;
      // The length is the geodesic length summed over consecutive points. A path with fewer than
      // two points gives zero.
      provider.setText(CoordinateFormat.formatter.formatLength(SphericalUtil.computeLength(model.getPoints())));
      CheckBox check = holder.check;
      check.setVisibility(View.VISIBLE);
      // The recycled row's old listener is detached and the box set from the selection before the
      // new listener is attached, so binding neither adds nor removes a model.
      check.setOnCheckedChangeListener(null);
      check.setChecked(holder.listFragment.getPolylines().contains(model));
      holder.check.setOnCheckedChangeListener(new RouteCheckListener(holder, model));
      holder.itemView.setOnClickListener(new RouteClickListener(holder, model));
   }
}
