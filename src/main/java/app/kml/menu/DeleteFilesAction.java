/*
 * Empties and removes the folder whose path the MoreMenuClickListener holds, reached as
 * parent.parent.parent.outer, then reloads the fragment's map list whatever happened. Removal is
 * best effort at every level, so a partial failure still ends with the reload.
 */
package app.kml.menu;

import java.io.File;

import app.io.DiskUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFilesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
	public final ClearDataMenuItem parent;

	@Override
	public final Unit invoke() {
		File folder = new File(this.parent.parent.parent.outer.path);
		Intrinsics.checkNotNullParameter(folder, "fileOrDirectory");
		try {
			if (folder.isDirectory()) {
				File[] listFiles = folder.listFiles();
				// An unreadable folder gives a null listFiles, and this check then throws. The
				// outer catch takes it and folder.delete is skipped.
				Intrinsics.checkNotNullExpressionValue(listFiles, "fileOrDirectory.listFiles()");
				for (File file : listFiles) {
					Intrinsics.checkNotNullExpressionValue(file, "it");
					Intrinsics.checkNotNullParameter(file, "fileOrDirectory");
					try {
						// A subfolder's children go to DiskUtils.deleteRecursively first, because
						// File.delete fails on a folder that still has entries. A failure here
						// only skips this one entry.
						if (file.isDirectory()) {
							File[] subFiles = file.listFiles();
							Intrinsics.checkNotNullExpressionValue(subFiles, "fileOrDirectory.listFiles()");
							for (File subFile : subFiles) {
								Intrinsics.checkNotNullExpressionValue(subFile, "it");
								DiskUtils.deleteRecursively(subFile);
							}
						}
						file.delete();
					} catch (Exception e) {
						// deletion is best effort
					}
				}
			}
			// Runs after the loop, so the folder is already empty when its own delete is tried; a
			// path that is not a directory is deleted directly.
			folder.delete();
		} catch (Exception e) {
			// deletion is best effort
		}
		this.parent.parent.parent.outer.holder.fragment.loadMapList();
		return Unit.INSTANCE;
	}

	public DeleteFilesAction(ClearDataMenuItem clearDataMenuItem) {
		super(0);
		this.parent = clearDataMenuItem;
	}
}
