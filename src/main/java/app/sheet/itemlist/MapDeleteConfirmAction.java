/*
 * Menu callback that turns the sheet's selected markers into a route. Each marker position is
 * decoded to a LatLng in iteration order. A CreateRouteCoroutine is launched on the sheet only
 * when more than one point results.
 */
package app.sheet.itemlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.animation.MapUtils;
import app.map.model.MarkerData;
import app.util.CoroutineHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MapDeleteConfirmAction extends Lambda implements Function0<Unit> {
   public final RouteCreateOptions outer;


   public MapDeleteConfirmAction(RouteCreateOptions outer) {
      super(0);
      this.outer = outer;
   }


   @Override
   public Unit invoke() {
      // The list is wrapped in a Ref.ObjectRef, the holder Kotlin uses for captured variables, and
      // that same holder is handed to the coroutine.
      Ref.ObjectRef list = new Ref.ObjectRef();
      list.element = new ArrayList();
      Iterator iterator = this.outer.outer.outer.owner.sheet.selectedMarkers.iterator();

      while(iterator.hasNext()) {
         MarkerData marker = (MarkerData)iterator.next();
         ((List)list.element).add(MapUtils.decodeToLatLng(marker.position));
      }

      // A route needs at least two points
      if (((List)list.element).size() > 1) {
         // With zero or one selected marker nothing is launched.
         CoroutineHelper.launch(this.outer.outer.outer.owner.sheet, null, null, new CreateRouteCoroutine(this, list, null), 3, null);
      }

      return Unit.INSTANCE;
   }
}
