/*
 * Fills a file row's menu with two entries, delete then rename, in that order. Each entry keeps
 * this builder as its parent, so its action can reach the row's file and fragment through the
 * MapRowMenuListener.FileMenuInit stored in parent.
 */
package app.kml.menu;

import d.j.e.a.b.c;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FileItemMenuBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<c, Unit> {
         public final MapRowMenuListener.FileMenuInit parent;

         @Override
         public final Unit invoke(c receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.a(new DeleteFileMenuItem(this));
            receiver.a(new RenameMenuItem(this));
            return Unit.INSTANCE;
         }

         public FileItemMenuBuilder(MapRowMenuListener.FileMenuInit fileMenuInit) {
            super(1);
            this.parent = fileMenuInit;
         }
}
