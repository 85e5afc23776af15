/*
 * Deletes the file reached through its DeleteFileMenuItem's parent chain. Only when File.delete
 * reports success does it ask the owning fragment to reload its mbtiles list, so a failed delete
 * leaves the list as it was.
 */
package app.kml.menu;

import kotlin.Unit;

public final class DeleteFileAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<Unit> {
         public final DeleteFileMenuItem parent;

         @Override
         public final Unit invoke() {
            if (this.parent.parent.parent.outer.file.delete()) {
               this.parent.parent.parent.outer.holder.fragment.loadMbtilesList();
            }
            return Unit.INSTANCE;
         }

         public DeleteFileAction(DeleteFileMenuItem deleteFileMenuItem) {
            super(0);
            this.parent = deleteFileMenuItem;
         }
}
