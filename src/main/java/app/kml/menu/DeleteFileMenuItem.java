/*
 * Describes the delete entry of a file row's menu. FileItemMenuBuilder adds it, and invoke sets c
 * to the delete string and d_5 to the ic_delete drawable on the given b_2. It then passes b a
 * DeleteFileAction that keeps this item as its parent, which is how the action walks back to the
 * file.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import d.j.e.a.b.b_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileMenuItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<b_2, Unit> {
         public final FileItemMenuBuilder parent;

         @Override
         public final Unit invoke(b_2 receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.c = R.string.delete;
            receiver.d_5 = R.drawable.ic_delete;
            receiver.b(new DeleteFileAction(this));
            return Unit.INSTANCE;
         }

         public DeleteFileMenuItem(FileItemMenuBuilder fileItemMenuBuilder) {
            super(1);
            this.parent = fileItemMenuBuilder;
         }
}
