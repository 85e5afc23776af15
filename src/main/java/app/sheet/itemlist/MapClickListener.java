/*
 * Click handler for one polygon row. It moves the map camera onto the points of the row's
 * PolygonData and then calls I0(false, false) on the list fragment that the holder carries.
 */
package app.sheet.itemlist;

import android.view.View;

import app.animation.MapCamera;
import app.map.model.PolygonData;

public final class MapClickListener implements View.OnClickListener {
   public final MapViewHolder holder;
   public final PolygonData model;

   public MapClickListener(MapViewHolder holder, PolygonData model) {
      this.holder = holder;
      this.model = model;
   }


   @Override
   public final void onClick(View it) {
      MapCamera.helper.focusPolygon(this.model.getPoints());
      this.holder.listFragment.I0(false, false);
   }
}
