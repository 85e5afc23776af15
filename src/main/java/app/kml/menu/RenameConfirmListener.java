/*
 * Handles the OK button of the rename dialog. A non-empty name that differs from the current one
 * is applied to the file with a .mbtiles extension. In every case the dialog closes and the
 * fragment reloads its mbtiles list.
 */
package app.kml.menu;

import android.view.View;

import app.export.FileUtils;

import java.io.File;

import app.dialog.InputDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RenameConfirmListener implements View.OnClickListener {
         public final InputDialog dialog;
         public final RenameDialogAction parent;

         @Override
         public final void onClick(View view) {
            // Both checks use the raw input, so typing the current base name does nothing: for
            // "trail.mbtiles", input "trail" gives "trail.mbtiles" and no rename happens.
            if (!Intrinsics.areEqual(String.valueOf(this.dialog.input.getText()), "") && !Intrinsics.areEqual(this.dialog.input.getText() + ".mbtiles", this.parent.parent.parent.parent.outer.file.getName())) {
               File mbtilesFile = FileUtils.getFile(this.parent.parent.parent.parent.outer.file.getPath());
               String path = this.parent.parent.parent.parent.outer.file.getPath();
               Intrinsics.checkNotNullExpressionValue(path, "file.path");
               String name = this.parent.parent.parent.parent.outer.file.getName();
               Intrinsics.checkNotNullExpressionValue(name, "file.name");
               // The new path is the old one with the file name swapped, so "/maps/trail.mbtiles"
               // with input "hike" becomes "/maps/hike.mbtiles". The old and new Files then go to
               // FileUtils.g.
               File renamedFile = FileUtils.getFile(new String[]{StringsKt.replace(path, name, this.dialog.input.getText() + ".mbtiles", false)});
               FileUtils.g(mbtilesFile, renamedFile);
            }
            this.dialog.alertDialog.dismiss();
            this.parent.parent.parent.parent.outer.holder.fragment.loadMbtilesList();
         }

         public RenameConfirmListener(InputDialog inputDialog, RenameDialogAction renameDialogAction) {
            this.dialog = inputDialog;
            this.parent = renameDialogAction;
         }
}
