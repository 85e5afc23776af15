/*
 * Sets the rename string and edit icon on the object passed to invoke, and gives its method b a
 * RenameDialogAction2 that keeps this as parent.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RenameItem extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {
  public final FileActionsMenu parent;

  public RenameItem(FileActionsMenu parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.b_2 item) {
    item.c = R.string.rename;
    item.d_5 = R.drawable.ic_edit;
    item.b(new RenameDialogAction2(this));

    return Unit.INSTANCE;
  }
}
