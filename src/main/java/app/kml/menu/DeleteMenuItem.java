/*
 * Describes the delete entry that OptionsMenuBuilder adds only for layers whose provider is "...".
 * Invoke sets c to the delete string and d_5 to ic_delete on the given b_2, then passes b a
 * RemoveMapFromPrefsAction, which drops the layer from the saved tile list instead of deleting
 * files.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import d.j.e.a.b.b_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteMenuItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<b_2, Unit> {
         public final OptionsMenuBuilder parent;

         @Override
         public final Unit invoke(b_2 receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.c = R.string.delete;
            receiver.d_5 = R.drawable.ic_delete;
            receiver.b(new RemoveMapFromPrefsAction(this));
            return Unit.INSTANCE;
         }

         public DeleteMenuItem(OptionsMenuBuilder optionsMenuBuilder) {
            super(1);
            this.parent = optionsMenuBuilder;
         }
}
