/*
 * KML menu callback. It follows PolylineKmlOptions, PolylineMenuBuilder and MapMenuHost, then
 * owner, to the sheet, and calls exportKml with no input from the item.
 */
package app.sheet.itemlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PolylineRefreshAction extends Lambda implements Function0<Unit> {
   public final PolylineKmlOptions outer;


   public PolylineRefreshAction(PolylineKmlOptions outer) {
      super(0);
      this.outer = outer;
   }


   @Override
   public Unit invoke() {
      this.outer.outer.outer.owner.sheet.exportKml();
      return Unit.INSTANCE;
   }
}
