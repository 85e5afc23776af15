/*
 * Configures one item for the section that PolylineMenuBuilder fills. Field c gets the delete
 * string resource, d_5 the delete icon, and item.b receives a MapDeleteAction bound to this
 * object.
 */
package app.sheet.itemlist;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MapDeleteOptions extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {
   public final PolylineMenuBuilder outer;


   public MapDeleteOptions(PolylineMenuBuilder outer) {
      super(1);
      this.outer = outer;
   }


   @Override
   public Unit invoke(d.j.e.a.b.b_2 item) {
      item.c = R.string.delete;
      item.d_5 = R.drawable.ic_delete;
      item.b(new MapDeleteAction(this));
      return Unit.INSTANCE;
   }

}
