/*
 * Zero-argument menu callback that climbs four outer links to the sheet and passes its context,
 * its selectedMarkers and a date-based file name to a new CsvExporter.
 */
package app.sheet.itemlist;

import android.content.Context;

import java.text.SimpleDateFormat;

import app.export.CsvExporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExportCsvAction extends Lambda implements Function0<Unit> {
   public final PolylineCsvOptions outer;


   public ExportCsvAction(PolylineCsvOptions outer) {
      super(0);
      this.outer = outer;
   }


   @Override
   public Unit invoke() {
      Context context = this.outer.outer.outer.owner.sheet.requireContext();
      // The export is named after today's date
      String fileName = new SimpleDateFormat("dd-MM-yyyy").format(System.currentTimeMillis());
      // The dd-MM-yyyy pattern gives only day, month and year, so two exports made on the same day
      // receive the same file name.
      new CsvExporter(context, this.outer.outer.outer.owner.sheet.selectedMarkers, fileName);
      return Unit.INSTANCE;
   }
}
