/*
 * Sets the embed-layer string resource on the object passed to invoke and gives its method b an
 * ImportKmlAction, which later loads the row's file.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmbedLayerItem extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {

  public final LayerSubMenu parent;

  public EmbedLayerItem(LayerSubMenu parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.b_2 item) {
    item.c = R.string.embed_my_layer;
    // No drawable is set here, unlike DeleteItem and RenameItem, so d_5 is left untouched.
    item.b(new ImportKmlAction(this));

    return Unit.INSTANCE;
  }
}
