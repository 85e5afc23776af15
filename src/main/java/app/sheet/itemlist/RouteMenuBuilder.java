/*
 * Fills one menu section by handing section.a two item configurers, delete and KML export. Each
 * keeps this builder as outer, so its action can reach the sheet through RouteMenuHost.
 */
package app.sheet.itemlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RouteMenuBuilder extends Lambda implements Function1<d.j.e.a.b.c, Unit> {
   public final RouteMenuHost outer;


   public RouteMenuBuilder(RouteMenuHost outer) {
      super(1);
      this.outer = outer;
   }


   @Override
   public Unit invoke(d.j.e.a.b.c section) {
      section.a(new RouteDeleteOptions(this));
      section.a(new RouteKmlOptions(this));
      return Unit.INSTANCE;
   }
}
