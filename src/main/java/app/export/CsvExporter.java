package app.export;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.github.doyaaaaaken.kotlincsv.client.CsvFileWriter;
import com.github.doyaaaaaken.kotlincsv.dsl.context.CsvWriterContext;
import com.google.android.gms.maps.model.LatLng;
import com.drabelor.App;
import com.drabelor.hawkmap.R;

import app.animation.MapUtils;
import app.map.model.MarkerData;
import app.util.CoroutineHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Exports markers to a CSV file under the base folder's "csv" directory, then starts a send intent
 * for it; all the work runs in the constructor.
 */
public final class CsvExporter {
    public CsvExporter(Context context, List<MarkerData> markers, String fileName) {
        try {
            // An empty list writes nothing, creates no folder and starts no intent.
            if (markers.isEmpty()) {
                return;
            }
            String outputFilePath = App.getBaseFolder() + "/csv/";
            File f = new File(outputFilePath);
            // If the folder is missing and cannot be created, the export is skipped without an
            // error.
            if (f.exists() || f.mkdirs()) {
                // A blank name falls back to the local date and time, to the second.
                if (StringsKt.isBlank(fileName)) {
                    fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                }
                String targetFileName = outputFilePath + fileName + ".csv";

                // Create CSV Writer
                CsvWriterContext writerContext = new CsvWriterContext();
                File outputFile = new File(targetFileName);
                // Passing false truncates any existing file with the same name.
                FileOutputStream stream = new FileOutputStream(outputFile, false);
                OutputStreamWriter streamWriter = new OutputStreamWriter(stream, "UTF-8");
                CsvFileWriter csvWriter = new CsvFileWriter(writerContext, new PrintWriter(streamWriter));

                Throwable failure = null;
                try {
                    // Header
                    String[] header = new String[]{context.getString(R.string.date),
                            context.getString(R.string.name),
                            context.getString(R.string.explanation),
                            "DDD", "DMM", "DMS", "MGRS", "UTM", "SK42"};

                    // Write header
                    csvWriter.writeRow(header);

                    // Each row keeps the header's column order: date, name, explanation, then six
                    // coordinate formats.
                    for (MarkerData data : markers) {

                        // Write data
                        LatLng position = MapUtils.decodeToLatLng(data.position);
                        Object[] row = new Object[9];
                        long tm = data.time;
                        // The stored time is epoch milliseconds.
                        row[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(tm));
                        row[1] = data.title;
                        row[2] = data.snippet;
                        row[3] = CoroutineHelper.toDdd(position);
                        row[4] = CoroutineHelper.toDmm(position);
                        row[5] = CoroutineHelper.toDms(position);
                        row[6] = CoroutineHelper.toMgrs(position);
                        row[7] = CoroutineHelper.toUtm(position);
                        row[8] = CoroutineHelper.toSk42(position);
                        csvWriter.writeRow(row);

                    }

                    // Finished
                    File targetFile = new File(targetFileName);
                    Context c = context;
                    String fileType = "text/comma_separated_values/csv";
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(fileType);
                    // Needed when the context is not an Activity, since starting an activity from
                    // another context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the receiving app open the content URI without its own storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The authority must match a declared FileProvider, and the file must sit
                    // under a path it exposes, or getUriForFile throws.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(c, "com.example.hawkmap.fileprovider", targetFile));
                    c.startActivity(intent);

                } catch (Throwable e) {
                    // Recorded so closeFinally keeps it as the primary exception.
                    failure = e;
                    throw e;
                } finally {

                    // Close the writer, keeping any failure as the primary exception
                    CoroutineHelper.closeFinally(csvWriter, failure);

                }
            }
        } catch (IOException e) {
            // Rethrown unchecked so the constructor needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
