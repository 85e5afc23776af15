/*
 * Describes the clear-data entry of a map layer's options menu: OptionsMenuBuilder adds it, and
 * invoke sets c to the clear_data string and d_5 to the ic_clear drawable on the given b_2, then
 * passes b a DeleteFilesAction bound to this item.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import d.j.e.a.b.b_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClearDataMenuItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<b_2, Unit> {
	public final OptionsMenuBuilder parent;

	@Override
	public final Unit invoke(b_2 receiver) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		receiver.c = R.string.clear_data;
		receiver.d_5 = R.drawable.ic_clear;
		receiver.b(new DeleteFilesAction(this));
		return Unit.INSTANCE;
	}

	public ClearDataMenuItem(OptionsMenuBuilder optionsMenuBuilder) {
		super(1);
		this.parent = optionsMenuBuilder;
	}
}
