/*
 * Opens an InputDialog prefilled with the file's name minus its extension and titled with the
 * rename string. It installs RenameConfirmListener2 on the dialog's OK button, passing this so the
 * listener can reach the file, holder and fragment. The dialog's Context comes from the button
 * stored in FileMenuBuilder.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import com.drabelor.hawkmap.R;

import org.apache.commons.io.FilenameUtils;

import app.dialog.InputDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenameDialogAction2 extends Lambda implements Function0<Unit> {

  public final RenameItem parent;

  public RenameDialogAction2(RenameItem parent) {
    super(0);
    this.parent = parent;
  }

  @Override public Unit invoke() {
    View view = parent.parent.parent.btn;
    Context context = view.getContext();
    InputDialog inputDialog = new InputDialog(context);
    // removeExtension drops only the last extension, so track.old.kml becomes track.old; the
    // confirm step appends .kml again.
    String removeExtension = FilenameUtils.removeExtension(parent.parent.parent.listener.file.getName());
    // Kotlin default-argument variant: only the text is given
    InputDialog.setText$default(inputDialog, removeExtension, null, 2);

    String rename = parent.parent.parent.listener.holder.fragment.getString(R.string.rename);
    inputDialog.setTitle(rename);

    inputDialog.okButton.setOnClickListener(new RenameConfirmListener2(inputDialog, this));
    inputDialog.dialog.show();
    return Unit.INSTANCE;
  }

}
