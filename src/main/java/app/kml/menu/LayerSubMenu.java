/*
 * Adds a temporary-display entry and an embed entry to the object passed to invoke. Both keep this
 * as parent, so their actions can reach PreviewMenuListener's file and holder.
 */
package app.kml.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayerSubMenu extends Lambda implements Function1<d.j.e.a.b.c, Unit> {
  public final PreviewMenuListener.PreviewMenuBuilder parent;

  public LayerSubMenu(PreviewMenuListener.PreviewMenuBuilder parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.c section) {
    section.a(new TemporaryLayerItem(this));
    section.a(new EmbedLayerItem(this));

    return Unit.INSTANCE;
  }
}
