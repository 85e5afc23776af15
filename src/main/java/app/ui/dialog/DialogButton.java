/*
 * Enumerates three dialog buttons declared with indices 0, 1 and 2, plus an empty Companion
 * holder.
 */
package app.ui.dialog;

import v.s.c.f;

public enum DialogButton {
	POSITIVE(0), NEGATIVE(1), NEUTRAL(2);

	public static final Companion companion = new Companion(null);

	DialogButton(int which) {
	}

	public static final class Companion {
		public Companion(f marker) {
		}
	}
}
