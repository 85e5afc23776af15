/*
 * Adds delete, rename and share entries to the object passed to invoke. Each entry keeps this as
 * parent, so its action can climb back to the FileMenuListener's file, holder and button.
 */
package app.kml.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileActionsMenu extends Lambda implements Function1<d.j.e.a.b.c, Unit> {

  public final FileMenuListener.FileMenuBuilder parent;

  public FileActionsMenu(FileMenuListener.FileMenuBuilder parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.c section) {
    // Entries are passed to a in the order delete, rename, share.
    section.a(new DeleteItem(this));
    section.a(new RenameItem(this));
    section.a(new ShareItem(this));

    return Unit.INSTANCE;
  }
}
