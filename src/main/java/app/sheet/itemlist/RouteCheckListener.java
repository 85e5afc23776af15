package app.sheet.itemlist;

import android.widget.CompoundButton;

import app.map.model.PolylineData;

/**
 * Mirrors one row's checkbox into listFragment.polylines. Ticking adds the model bound to
 * the row, unticking removes it.
 */
public final class RouteCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final RouteViewHolder holder;
   public final PolylineData model;

   public RouteCheckListener(RouteViewHolder holder, PolylineData model) {
      this.holder = holder;
      this.model = model;
   }


   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
      RouteViewHolder viewHolder = this.holder;
      if (checked) {
         viewHolder.listFragment.getPolylines().add(this.model);
      } else {
         viewHolder.listFragment.getPolylines().remove(this.model);
      }

   }
}
