/*
 * Reads the file reached through its ImportMenuItem as KML, using a KmlManager built on the
 * fragment's activity, then dismisses the fragment. Any failure propagates unchanged through
 * sneakyThrow, including a missing file or a detached fragment rejected by requireActivity. The
 * fragment then stays open and the caller sees the original exception.
 */
package app.kml.menu;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;

import app.kml.KmlManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ImportMbtilesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<Unit> {
         public final ImportMenuItem parent;

         @Override
         public final Unit invoke() {
            try {
               FragmentActivity activity = this.parent.parent.parent.outer.holder.fragment.requireActivity();
               Intrinsics.checkNotNullExpressionValue(activity, "fragment.requireActivity()");
               KmlManager kmlManager = new KmlManager(activity);
               File file = this.parent.parent.parent.outer.file;
               kmlManager.parseKml(new FileInputStream(file));
               this.parent.parent.parent.outer.holder.fragment.dismiss();
               return Unit.INSTANCE;
            } catch (Throwable throwable) {
               // sneakyThrow always throws, so this throw is never reached; it only lets invoke
               // end without a return value.
               throw sneakyThrow(throwable);
            }
         }

         public ImportMbtilesAction(ImportMenuItem importMenuItem) {
            super(0);
            this.parent = importMenuItem;
         }

         // Rethrows checked exceptions without declaring them.
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
}
