/*
 * Shows help for whichever pager page is current. Page 0 gets an in-app message dialog, and pages
 * 1 and 2 open wiki pages about KML and MBTiles through an ACTION_VIEW intent.
 */
package app.kml.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabelor.hawkmap.R;
import com.drabelor.hawkmap.util.StaticViewPager;

import app.dialog.InputDialog;

public final class InfoClickListener implements View.OnClickListener {
    public final FabController fabController;

    public InfoClickListener(FabController fabController) {
        this.fabController = fabController;
    }

    @Override
    public void onClick(View view) {
        int currentItem = ((StaticViewPager) fabController.frm.findChildView(R.id.pager)).getCurrentItem();

        switch (currentItem) {
            case 0: {
                Context context = fabController.frm.requireContext();
                InputDialog alert = new InputDialog(context);
                alert.setMessage(fabController.frm.getString(R.string.maps_info));
                alert.alertDialog.show();
                break;
            }
            case 1:
                // If no installed app can view the link, startActivity throws
                // ActivityNotFoundException to the caller.
                fabController.frm.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tr.wikipedia.org/wiki/KML")));
                break;
            case 2:
                fabController.frm.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wiki.openstreetmap.org/wiki/MBTiles")));
                break;
            // Any other page index does nothing.
            default:
                break;
        }
    }
}
