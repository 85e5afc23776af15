/*
 * Delete callback for the RouteMenuBuilder section. It reaches the sheet through three outer links
 * and owner, launches a RefreshPolygonCoroutine on it through CoroutineHelper.launch, and returns
 * Unit right after that call.
 */
package app.sheet.itemlist;

import app.util.CoroutineHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RouteDeleteAction extends Lambda implements Function0<Unit> {
   public final RouteDeleteOptions outer;


   public RouteDeleteAction(RouteDeleteOptions outer) {
      super(0);
      this.outer = outer;
   }


   @Override
   public Unit invoke() {
      CoroutineHelper.launch(this.outer.outer.outer.owner.sheet, null, null, new RefreshPolygonCoroutine(this, null), 3, null);
      return Unit.INSTANCE;
   }
}
