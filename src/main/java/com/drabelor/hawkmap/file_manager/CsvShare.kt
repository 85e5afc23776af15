package com.drabelor.hawkmap.file_manager

import android.content.Context
import com.github.doyaaaaaken.kotlincsv.dsl.csvWriter
import com.drabelor.App
import com.drabelor.hawkmap.model.MarkerData
import java.io.File
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat

/**
 * Writes markers to a CSV file under App.baseFolder/csv/ as soon as it is constructed; an empty list
 * writes no file.
 */
class CsvShare @Throws(FileNotFoundException::class, UnsupportedEncodingException::class) constructor(
    context: Context,
    markers: MutableList<MarkerData>,
    fileName: String
) {

    init {
        if (markers.isNotEmpty()) {

            // make sure folder is exist
            val folderName = App.baseFolder + "/csv/"
            val dir = File(folderName)
            // If the folder can't be created, nothing is written and no error is raised.
            if (dir.exists() || dir.mkdirs()) {
                var fname = fileName
                if (fileName.isBlank()) {
                    val millis = System.currentTimeMillis()
                    // A blank name falls back to the current time, which contains spaces and
                    // colons.
                    fname = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
                }

                val fileFullName = "$folderName$fname.csv"
                // append = false replaces an existing file with the same name.
                csvWriter().open(fileFullName, append = false, createCsvWriteAction(
                    context, markers, fileFullName, this@CsvShare
                ))
            }

        }
    }


}
