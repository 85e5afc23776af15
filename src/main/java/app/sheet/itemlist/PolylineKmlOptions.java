/*
 * Configures the KML export item for the PolylineMenuBuilder section. b_3 gets export_as followed
 * directly by "(KML)", d_5 the KML icon, and item.b a PolylineRefreshAction that calls the sheet's
 * exportKml.
 */
package app.sheet.itemlist;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PolylineKmlOptions extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {
   public final PolylineMenuBuilder outer;


   public PolylineKmlOptions(PolylineMenuBuilder outer) {
      super(1);
      this.outer = outer;
   }


   @Override
   public Unit invoke(d.j.e.a.b.b_2 item) {
      StringBuilder sb = new StringBuilder();
      sb.append(this.outer.outer.owner.sheet.getString(R.string.export_as));
      sb.append("(KML)");
      // The label is a built String stored in b_3, not a resource id in c.
      item.b_3 = sb.toString();

      item.d_5 = R.drawable.ic_kml;
      item.b(new PolylineRefreshAction(this));
      return Unit.INSTANCE;
   }
}
