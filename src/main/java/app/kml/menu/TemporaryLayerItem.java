/*
 * Sets the show-temporarily string resource on the object passed to invoke, sets no icon, and
 * gives its method b an ImportMbtilesAction that keeps this as parent.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TemporaryLayerItem extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {
  public final LayerSubMenu parent;

  public TemporaryLayerItem(LayerSubMenu parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.b_2 item) {
    item.c = R.string.show_temporarly;
    item.b(new ImportMbtilesAction(this));

    return Unit.INSTANCE;
  }
}
