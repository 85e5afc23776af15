/*
 * Fills one menu section by handing section.a four item configurers: delete, create route, KML
 * export and CSV export. Each keeps this builder as outer, so its action can reach the sheet
 * through MapMenuHost.
 */
package app.sheet.itemlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PolylineMenuBuilder extends Lambda implements Function1<d.j.e.a.b.c, Unit> {
   public final MapMenuHost outer;


   public PolylineMenuBuilder(MapMenuHost outer) {
      super(1);
      this.outer = outer;
   }


   @Override
   public Unit invoke(d.j.e.a.b.c section) {
      section.a(new MapDeleteOptions(this));
      section.a(new RouteCreateOptions(this));
      section.a(new PolylineKmlOptions(this));
      section.a(new PolylineCsvOptions(this));
      return Unit.INSTANCE;
   }

}
