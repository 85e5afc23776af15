/*
 * Fills a map layer's options menu. The clear-data entry is always added first, and the delete
 * entry follows only when the layer's provider equals the literal "...", read from the
 * MoreMenuClickListener reached through parent.outer.
 */
package app.kml.menu;

import d.j.e.a.b.c;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsMenuBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<c, Unit> {
         public final MoreMenuClickListener.LayerMenuInit parent;

         @Override
         public final Unit invoke(c receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.a(new ClearDataMenuItem(this));
            if (Intrinsics.areEqual(this.parent.outer.style.provider, "...")) {
               receiver.a(new DeleteMenuItem(this));
            }
            return Unit.INSTANCE;
         }

         public OptionsMenuBuilder(MoreMenuClickListener.LayerMenuInit layerMenuInit) {
            super(1);
            this.parent = layerMenuInit;
         }
}
