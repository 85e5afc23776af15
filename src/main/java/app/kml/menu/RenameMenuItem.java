/*
 * Describes the rename entry of a file row's menu: invoke sets c to the rename string and d_5 to
 * ic_edit on the given b_2, then passes b a RenameDialogAction bound to this item.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import d.j.e.a.b.b_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RenameMenuItem extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<b_2, Unit> {
	public final FileItemMenuBuilder parent;

	@Override
	public final Unit invoke(b_2 receiver) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		receiver.c = R.string.rename;
		receiver.d_5 = R.drawable.ic_edit;
		receiver.b(new RenameDialogAction(this));
		return Unit.INSTANCE;
	}

	public RenameMenuItem(FileItemMenuBuilder fileItemMenuBuilder) {
		super(1);
		this.parent = fileItemMenuBuilder;
	}
}
