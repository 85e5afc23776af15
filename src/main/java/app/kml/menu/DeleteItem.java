/*
 * Sets the delete string and icon resources on the object passed to invoke, and gives its method b
 * a DeleteFileAction2 that keeps this as parent.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteItem extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {

  public final FileActionsMenu parent;

  public DeleteItem(FileActionsMenu parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.b_2 item) {
    item.c = R.string.delete;
    item.d_5 = R.drawable.ic_delete;
    // The action reaches the file and fragment only through this parent link, so this must hold a
    // FileActionsMenu built from a FileMenuBuilder.
    item.b(new DeleteFileAction2(this));

    return Unit.INSTANCE;
  }
}
