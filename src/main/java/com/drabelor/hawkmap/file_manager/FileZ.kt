/*
 * File helpers for the app's storage under App.baseFolder: size labels, importing a picked
 * document by content URI, recursive deletion, folder sizing and sharing through a FileProvider.
 * Paths are joined by plain concatenation, so folderName must carry its own separators. send only
 * works when AUTH matches the authority the app declares for its FileProvider.
 */
package com.drabelor.hawkmap.file_manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.drabelor.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

/** Size in whole kilobytes, rounded half up: 1536.4 KB shows "1536Kb". */
fun File.sizeStrWithKb() = "%.0f".format(length() / 1024.0) + "Kb"

/** Size in whole megabytes, rounded half up: 1536 KB shows "2Mb", under 512 KB "0Mb". */
fun File.sizeStrWithMb() = "%.0f".format(length() / 1024.0 / 1024) + "Mb"

class FileZ {
    companion object {
        /**
         * Compiled as a static field for Java callers; send passes it to
         * FileProvider.getUriForFile.
         */
        @JvmField
        val AUTH = "com.example.hawkmap.fileprovider"

        /**
         * copyToDataDir Dosyayi Uygulamanin Ayagina Kopyalar, Bir dosyanin uzantisi verilir sadece o uzantilari kopyalar
         */
        fun copyToDataDir(
            ctx: Context,
            uri: Uri?,
            folderName: String = "",
            extensionFilter: String = "*"
        ): File? {
            if (uri == null) return null
            // hedef klasoru olustur
            val destdir = File("${App.baseFolder}$folderName")
            if (!destdir.exists()) {
                if (!destdir.mkdirs()) {

                    return null
                }
            }
            // hafizadan secilen dosyanin yolu
            val sourcePath = FileUtil.getPath(ctx, uri)
            // Only the name is taken from the resolved path; the bytes are read through the
            // content URI below.
            val sourceFile = File(sourcePath)

            // kopyanin tasinacagi asil dosya yolunu hedef dosyasin adiyla olusturalim
            val destFile = File("${App.baseFolder}$folderName${sourceFile.name}")
            // A suffix test on the file name: csv and .csv both accept report.csv, while the
            // default * skips the check.
            if (extensionFilter != "*") {
                if (!destFile.name.endsWith(extensionFilter)) {
                    Toast.makeText(ctx, "Wrong file format !", Toast.LENGTH_SHORT).show()
                    return null
                }
            }

            val descriptor = ctx.contentResolver.openFileDescriptor(uri, "r", null)

            if (descriptor != null) {
                // use closes the descriptor and both streams even if the copy throws.
                // FileOutputStream truncates an existing file of the same name.
                descriptor.use { FileInputStream(it.fileDescriptor).use { input -> FileOutputStream(destFile).use { output -> IOUtils.copy(input, output) } } }
            }
            return destFile
        }

        /**
         * verilen dosyayi ya da klasoru icindekilerle birlikte siler
         *
         */
        fun clearDir(fileOrDirectory: File) {
            try {
                if (fileOrDirectory.isDirectory) {
                    // Children go first because File.delete cannot remove a non-empty directory.
                    for (child in fileOrDirectory.listFiles()) clearDir(child)
                }
                fileOrDirectory.delete()
            } catch (e: Exception) {
            }
        }

        fun folderSize(folderpath: String): String {
            try {
                if (File(folderpath).exists() && File(folderpath).isDirectory) File(folderpath).apply {
                    val sizeInBytes: Long = FileUtils.sizeOfDirectory(this)
                    // Bytes are converted to whole megabytes, rounded half up: 3,670,016 bytes is
                    // 3.5 MB and shows 4Mb.
                    return "${String.format("%.0f", (sizeInBytes.toFloat() / 1024) / 1024)}Mb"
                }
            } catch (e: Exception) {
            }
            // A missing path, a plain file or any exception from the size walk ends here.
            return "0 Mb"
        }


        fun send(context: Context, file: File?, intentType: String) {
            if (file == null) return
            Intent(Intent.ACTION_SEND).apply {
                type = intentType
                // The assignment replaces any existing flags before the grants are added. NEW_TASK
                // allows starting from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, AUTH, file)
                )
            }.also {
                context.startActivity(it)
            }


        }


    }

}
