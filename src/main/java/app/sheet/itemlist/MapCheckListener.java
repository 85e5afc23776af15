package app.sheet.itemlist;

import android.widget.CompoundButton;

import app.map.model.PolygonData;

/**
 * Mirrors one row's checkbox into listFragment.polygons. Ticking adds the model bound to
 * the row, unticking removes it.
 */
public final class MapCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final MapViewHolder holder;
   public final PolygonData model;

   public MapCheckListener(MapViewHolder holder, PolygonData model) {
      this.holder = holder;
      this.model = model;
   }


   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
      MapViewHolder viewHolder = this.holder;
      if (checked) {
         viewHolder.listFragment.getPolygons().add(this.model);
      } else {
         viewHolder.listFragment.getPolygons().remove(this.model);
      }

   }
}
