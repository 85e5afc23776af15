/*
 * Configures the create-route item for the PolylineMenuBuilder section. Field c gets the
 * create_route string, d_5 the polyline icon, and item.b a MapDeleteConfirmAction, the callback
 * that builds a route from selected markers.
 */
package app.sheet.itemlist;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteCreateOptions extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {
   public final PolylineMenuBuilder outer;


   public RouteCreateOptions(PolylineMenuBuilder outer) {
      super(1);
      this.outer = outer;
   }


   @Override
   public Unit invoke(d.j.e.a.b.b_2 item) {
      item.c = R.string.create_route;
      item.d_5 = R.drawable.ic_polyline;
      item.b(new MapDeleteConfirmAction(this));
      return Unit.INSTANCE;
   }

}
