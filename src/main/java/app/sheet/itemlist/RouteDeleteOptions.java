/*
 * Configures the delete item for the RouteMenuBuilder section. Field c gets the delete string
 * resource, d_5 the delete icon, and item.b receives a RouteDeleteAction bound to this object.
 */
package app.sheet.itemlist;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteDeleteOptions extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {
   public final RouteMenuBuilder outer;


   public RouteDeleteOptions(RouteMenuBuilder outer) {
      super(1);
      this.outer = outer;
   }


   @Override
   public Unit invoke(d.j.e.a.b.b_2 item) {
      item.c = R.string.delete;
      item.d_5 = R.drawable.ic_delete;
      item.b(new RouteDeleteAction(this));
      return Unit.INSTANCE;
   }

}
