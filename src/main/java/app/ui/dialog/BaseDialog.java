package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public final class BaseDialog extends Dialog {
	/**
	 * Passes the given context on as the Dialog context.
	 */
	protected BaseDialog(Context context) {
		super(context);
	}
}
