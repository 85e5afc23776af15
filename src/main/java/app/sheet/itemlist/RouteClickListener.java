/*
 * Click handler for one polyline row. It moves the map camera onto the points of the row's
 * PolylineData and then calls I0(false, false) on the list fragment that the holder carries.
 */
package app.sheet.itemlist;

import android.view.View;

import app.animation.MapCamera;
import app.map.model.PolylineData;

public final class RouteClickListener implements View.OnClickListener {
   public final RouteViewHolder holder;
   public final PolylineData model;

   public RouteClickListener(RouteViewHolder holder, PolylineData model) {
      this.holder = holder;
      this.model = model;
   }


   @Override
   public final void onClick(View it) {
      MapCamera.helper.focusPolyline(this.model.getPoints());
      this.holder.listFragment.I0(false, false);
   }
}
