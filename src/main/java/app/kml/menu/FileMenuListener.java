/*
 * Handles a click on a row's menu button by building a nested chain of function objects,
 * FileMenuBuilder then FileActionsMenu then the delete, rename and share items. The root goes to
 * d_2.m, and the returned object receives the button's context and the button itself. The listener
 * holds the row holder and file, which each of these actions reads back through its parent fields.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileMenuListener implements View.OnClickListener {
  public final MapRowViewHolder holder;
  public final File file;

  public FileMenuListener(MapRowViewHolder holder, File file) {
    this.holder = holder;
    this.file = file;
  }

  // Builder block for this menu
  public static final class FileMenuBuilder extends Lambda implements Function1<d.j.e.a.b, Unit> {
    public final FileMenuListener listener;
    /**
     * The rename action takes its Context from this view to build its dialog.
     */
    public final View btn;

    public FileMenuBuilder(FileMenuListener listener, View btn) {
      super(1);
      this.listener = listener;
      this.btn = btn;
    }

    @Override public Unit invoke(d.j.e.a.b builder) {
      d.j.e.a.b receiver = builder;

      receiver.a(new FileActionsMenu(this));

      return Unit.INSTANCE;
    }
  }

  @Override public final void onClick(View btn) {
    d.j.e.a.a menu = d.g.a.a.a.a.d_2.m(new FileMenuBuilder(this, btn));
    Context context = btn.getContext();
    menu.a(context, btn);
  }
}
