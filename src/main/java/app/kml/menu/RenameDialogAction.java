/*
 * Opens an InputDialog on the menu button's context, prefilled with the file's name minus its
 * extension and titled "Rename File". Its OK button gets a RenameConfirmListener that keeps this
 * action as its parent, which is how it reaches the file and the fragment. The file and button
 * come from the FileMenuInit three parents up.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import org.apache.commons.io.FilenameUtils;

import app.dialog.InputDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<Unit> {
	public final RenameMenuItem parent;

	@Override
	public final Unit invoke() {
		View view = this.parent.parent.parent.btn;
		Intrinsics.checkNotNullExpressionValue(view, "btn");
		Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "btn.context");
		InputDialog inputDialog = new InputDialog(context);
		// removeExtension drops only the last extension, so "trail.mbtiles" gives "trail", which
		// RenameConfirmListener compares back with ".mbtiles" appended.
		String baseName = FilenameUtils.removeExtension(this.parent.parent.parent.outer.file.getName());
		Intrinsics.checkNotNullExpressionValue(baseName, "FilenameUtils.removeExtension(file.name)");
		InputDialog.setText$default(inputDialog, baseName, null, 2);
		inputDialog.setTitle("Rename File");
		inputDialog.okButton.setOnClickListener(new RenameConfirmListener(inputDialog, this));
		inputDialog.alertDialog.show();
		return Unit.INSTANCE;
	}

	public RenameDialogAction(RenameMenuItem renameMenuItem) {
		super(0);
		this.parent = renameMenuItem;
	}
}
