/*
 * Deletes the file reached through DeleteItem, FileActionsMenu, FileMenuListener.FileMenuBuilder
 * and FileMenuListener, then refreshes the holder's fragment list.
 */
package app.kml.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteFileAction2 extends Lambda implements Function0<Unit> {
  public final DeleteItem parent;

  public DeleteFileAction2(DeleteItem parent) {
    super(0);
    this.parent = parent;
  }

  @Override public Unit invoke() {
    // File.delete returns false when deletion fails, for example for a missing file; in that case
    // the list is not refreshed.
    if (parent.parent.parent.listener.file.delete()) {
      parent.parent.parent.listener.holder.fragment.refreshList();
    }
    return Unit.INSTANCE;
  }
}
