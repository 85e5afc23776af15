/*
 * Sends the row's file to other apps with an ACTION_SEND intent typed with the KML MIME type,
 * attaching it as a content Uri from FileProvider in EXTRA_STREAM. The Context is the fragment's
 * activity, and Storage.prepareFolders$default runs before the intent is built.
 */
package app.kml.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.drabelor.App;

import java.io.File;

import app.util.Storage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareFileAction extends Lambda implements Function0<Unit> {
  public final ShareItem parent;

  public ShareFileAction(ShareItem parent) {
    super(0);
    this.parent = parent;
  }

  @Override public Unit invoke() {
    Context context = parent.parent.parent.listener.holder.fragment.requireActivity();
    String dataDirectory = App.getBaseFolder() + "/";
    String directoryName = "kml/";
    String absoluteDirectory = dataDirectory + directoryName;
    Storage.prepareFolders$default(null, 1, null);
    File file = parent.parent.parent.listener.file;
    String mime = "application/vnd.google-earth.kml+xml";
    // With a null file no intent is sent, and invoke still returns Unit.
    if (file != null) {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType(mime);
      share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // temporary read/write access to this file for the receiving app
      share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      Uri uri = FileProvider.a(context, "com.example.hawkmap.fileprovider").b(file);
      share.putExtra(Intent.EXTRA_STREAM, uri);
      // startActivity throws ActivityNotFoundException if no installed app handles ACTION_SEND for
      // this MIME type.
      context.startActivity(share);
    }
    return Unit.INSTANCE;
  }
}
