package app.ui.dialog;

import android.app.Dialog;

public final class BaseDialog extends Dialog {
	/**
	 * Takes no arguments and passes null as the Dialog context.
	 */
	protected BaseDialog() {
		super(null);
	}
}
