/*
 * Copies content addressed by a Uri into a file under the app's base folder, and deletes files or
 * whole directory trees. copyUriToFile takes the source's name from FileShareHelper, checks its
 * extension, then streams the bytes from a read-only descriptor into the target. IOExceptions
 * escape unchecked through sneakyThrow, while deleteRecursively swallows every failure.
 */
package app.export;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.drabelor.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    public FileUtils() {
    }

    public static final File copyUriToFile(Context context,
                                           Uri uri,
                                           String folder,
                                           String fileFormat) {
        try {
            File outputFile = null;
            if (uri == null) {
                return null;
            }
            // The path is joined by plain string concatenation, so folder must supply any
            // separators it needs.
            File storage = new File(App.getBaseFolder() + folder);
            if (storage.exists() || storage.mkdirs()) {
                String filePath = FileShareHelper.getFilePath(context, uri);
                // Only the last path segment is kept, so the copy keeps the source's file name but
                // not its directories.
                String fileName = (new File(filePath)).getName();
                outputFile = new File(App.getBaseFolder() + folder + fileName);
                // "*" accepts any name; otherwise it is a suffix test, so ".pdf" rejects "a.txt"
                // with a toast and a null result.
                if (!"*".equals(fileFormat)) {
                    if (!outputFile.getName().endsWith(fileFormat)) {
                        Toast.makeText(context, "Wrong file format !", Toast.LENGTH_SHORT).show();
                        outputFile = null;
                        return outputFile;
                    }
                }
                ContentResolver contentResolver = context.getContentResolver();
                // The descriptor and both streams are closed after the copy, also when it fails.
                try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
                    if (descriptor != null) {
                        try (InputStream input = new FileInputStream(descriptor.getFileDescriptor());
                             OutputStream output = new FileOutputStream(outputFile)) {
                            byte[] buf = new byte[1024 * 4];
                            int len;
                            // read returns -1 only at end of stream, and len bytes are written
                            // each pass, so a short final read is copied exactly.
                            while (-1 != (len = input.read(buf))) {
                                output.write(buf, 0, len);
                            }
                        }
                    } else {
                        // A null descriptor returns the target File even though nothing was
                        // written to it.
                        return outputFile;
                    }
                }
            }
            return outputFile;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static final void deleteRecursively(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                File[] listFiles = fileOrDirectory.listFiles();
                // Children go first because a non-empty directory can't be deleted; any exception
                // ends the walk with nothing reported.
                for (File child : listFiles) {
                    deleteRecursively(child);
                }
            }
            fileOrDirectory.delete();
        } catch (Exception e) {
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception propagates unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
