/*
 * Configures the share entry. Unlike DeleteItem and RenameItem, it stores a resolved String in b_3
 * instead of a resource id in c, then sets the share icon and hands b a ShareFileAction.
 */
package app.kml.menu;

import com.drabelor.hawkmap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareItem extends Lambda implements Function1<d.j.e.a.b.b_2, Unit> {

  public final FileActionsMenu parent;

  public ShareItem(FileActionsMenu parent) {
    super(1);
    this.parent = parent;
  }

  @Override public Unit invoke(d.j.e.a.b.b_2 item) {
    // getString needs the fragment attached, so the holder's fragment must be attached while the
    // menu is built.
    item.b_3 = parent.parent.listener.holder.fragment.getString(R.string.share);
    item.d_5 = R.drawable.ic_share;
    item.b(new ShareFileAction(this));

    return Unit.INSTANCE;
  }
}
