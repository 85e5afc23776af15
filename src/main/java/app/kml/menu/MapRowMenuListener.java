/*
 * Handles a menu-button click for a MapItemViewHolder row. It wraps this listener and the button
 * in a RowMenuBuilder, passes that to d_2.m, and gives the returned object the button's context
 * and the button. RowMenuBuilder then adds a FileItemMenuBuilder that keeps the builder as parent.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MapRowMenuListener implements View.OnClickListener {
  public final MapItemViewHolder holder;
  public final File file;

  public MapRowMenuListener(MapItemViewHolder holder, File file) {
    this.holder = holder;
    this.file = file;
  }

  // Builder block for this menu
  public static final class RowMenuBuilder extends Lambda implements Function1<d.j.e.a.b, Unit> {
    public final MapRowMenuListener listener;
    public final View btn;

    public RowMenuBuilder(MapRowMenuListener listener, View btn) {
      super(1);
      this.listener = listener;
      this.btn = btn;
    }

    @Override public Unit invoke(d.j.e.a.b builder) {
      d.j.e.a.b receiver = builder;

      receiver.a(new FileItemMenuBuilder(this));

      return Unit.INSTANCE;
    }
  }

  @Override public final void onClick(View btn) {
    // A new builder chain is made on each click, and it carries the file this listener was
    // constructed with.
    d.j.e.a.a menu = d.g.a.a.a.a.d_2.m(new RowMenuBuilder(this, btn));
    Context context = btn.getContext();
    menu.a(context, btn);
  }
}
