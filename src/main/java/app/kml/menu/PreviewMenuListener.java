/*
 * Opens a layer menu on click. PreviewMenuBuilder adds a LayerSubMenu, whose temporary and embed
 * entries read this listener's file and holder through their parent fields. The root goes to
 * d_2.m, and the result receives the clicked view's context and the view.
 */
package app.kml.menu;

import android.content.Context;
import android.view.View;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewMenuListener implements View.OnClickListener {
  public final MapRowViewHolder holder;
  public final File file;

  public PreviewMenuListener(MapRowViewHolder holder, File file) {
    this.holder = holder;
    this.file = file;
  }

  // Builder block for this menu
  public static final class PreviewMenuBuilder extends Lambda implements Function1<d.j.e.a.b, Unit> {
    /**
     * No view is stored here; ImportKmlAction takes its Context from the fragment's activity
     * instead.
     */
    public final PreviewMenuListener listener;

    public PreviewMenuBuilder(PreviewMenuListener listener) {
      super(1);
      this.listener = listener;
    }

    @Override public Unit invoke(d.j.e.a.b builder) {
      d.j.e.a.b receiver = builder;

      receiver.a(new LayerSubMenu(this));

      return Unit.INSTANCE;
    }
  }

  @Override public final void onClick(View view) {
    d.j.e.a.a menu = d.g.a.a.a.a.d_2.m(new PreviewMenuBuilder(this));
    Context context = view.getContext();
    menu.a(context, view);
  }
}
