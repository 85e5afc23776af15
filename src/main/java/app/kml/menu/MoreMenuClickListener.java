/*
 * Opens the options menu for a map layer row when its button is clicked. Each click builds a new
 * LayerMenuInit, passes it to d_2.m, and calls a on the result with the clicked view and its
 * context. The menu builders below reach this listener's path, style and holder through
 * LayerMenuInit.outer.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import app.map.model.MapLayer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuClickListener implements View.OnClickListener {
	public final TileViewHolder holder;
	public final String path;
	public final MapLayer style;

	// Builds the popup menu shown for a map row.
	public final class LayerMenuInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<d.j.e.a.b, Unit> {
		/**
		 * Captures the enclosing listener so OptionsMenuBuilder and the actions under it can read
		 * the layer's path, style and holder.
		 */
		public final MoreMenuClickListener outer = MoreMenuClickListener.this;

		@Override
		public final Unit invoke(d.j.e.a.b receiver) {
			Intrinsics.checkNotNullParameter(receiver, "$receiver");
			receiver.a(new OptionsMenuBuilder(this));
			return Unit.INSTANCE;
		}

		public LayerMenuInit() {
			super(1);
		}
	}

	@Override
	public final void onClick(View view) {
		d.j.e.a.a popupMenu = d.g.a.a.a.a.d_2.m(new LayerMenuInit());
		Intrinsics.checkNotNullExpressionValue(view, "btn");
		Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "btn.context");
		popupMenu.a(context, view);

	}

	public MoreMenuClickListener(String path, TileViewHolder tileViewHolder, MapLayer mapLayer) {
		this.path = path;
		this.holder = tileViewHolder;
		this.style = mapLayer;
	}
}
