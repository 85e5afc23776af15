/*
 * Calls the fragment's I0 with two false flags, then loads the row's file into a new KmlManager
 * built on the fragment's activity. Any throwable, checked ones included, leaves invoke unchanged
 * through rethrow, because Function0.invoke declares no exceptions.
 */
package app.kml.menu;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;

import app.kml.KmlManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportKmlAction extends Lambda implements Function0<Unit> {
  public final EmbedLayerItem parent;

  public ImportKmlAction(EmbedLayerItem parent) {
    super(0);
    this.parent = parent;
  }

  @Override public Unit invoke() {
    try {
      parent.parent.parent.listener.holder.fragment.I0(false, false);
      // requireActivity throws IllegalStateException if the fragment is detached; the catch passes
      // it on as is.
      FragmentActivity context = parent.parent.parent.listener.holder.fragment.requireActivity();
      KmlManager kmlManager = new KmlManager(context);
      File file = parent.parent.parent.listener.file;
      kmlManager.loadKml(new FileInputStream(file));
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Passes checked exceptions on unchanged, without wrapping them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown; the return type
    // only lets callers write throw.
    throw (T) thrown;
  }
}
