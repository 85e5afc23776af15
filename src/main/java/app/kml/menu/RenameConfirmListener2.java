/*
 * Runs when the rename dialog's OK button is pressed. If the typed name is non-empty and differs
 * from the current name, it builds a target path and passes source and target to a0.a.a.a.c.g. In
 * every case it then dismisses the dialog and refreshes the list.
 */
package app.kml.menu;

import android.view.View;

import java.io.File;

import app.dialog.InputDialog;
import kotlin.jvm.internal.Intrinsics;

public final class RenameConfirmListener2 implements View.OnClickListener {

  public final InputDialog dialog;
  public final RenameDialogAction2 parent;

  public RenameConfirmListener2(InputDialog dialog, RenameDialogAction2 parent) {
    this.dialog = dialog;
    this.parent = parent;
  }

  @Override public final void onClick(View view) {
    // Example: for maps.kml, typing maps gives maps.kml, which equals the name, so nothing is
    // renamed; empty input is skipped too.
    if (!Intrinsics.areEqual(String.valueOf(dialog.editText.getText()), "")
        && !Intrinsics.areEqual((dialog.editText.getText() + ".kml"), parent.parent.parent.parent.listener.file.getName())) {
      File source = a0.a.a.a.c.c(parent.parent.parent.parent.listener.file.getPath());
      String path = parent.parent.parent.parent.listener.file.getPath();
      String name = parent.parent.parent.parent.listener.file.getName();
      // The target is computed from the full path, the current name and the typed text plus .kml,
      // with false and 4 as the last arguments.
      String target = v.x.h.l(path, name, dialog.editText.getText() + ".kml", false, 4);

      a0.a.a.a.c.g(source, a0.a.a.a.c.c(new String[] {target}));
    }
    // Dismissal and refresh also run when the rename was skipped.
    dialog.dialog.dismiss();
    parent.parent.parent.parent.listener.holder.fragment.refreshList();
  }
}
