/*
 * Builds the block kotlin-csv runs on an open file: a header row, then one row per marker with its
 * date, name, explanation and six coordinate formats in header order, then a flush before
 * FileZ.send shares the file, so the shared file holds every row.
 */
package com.drabelor.hawkmap.file_manager

import android.content.Context
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.converter.toDdd
import com.drabelor.hawkmap.converter.toDmm
import com.drabelor.hawkmap.converter.toDms
import com.drabelor.hawkmap.converter.toMgrs
import com.drabelor.hawkmap.converter.toSk42
import com.drabelor.hawkmap.converter.toUtm
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.lib.geohashutils.decodeToLatlng
import com.github.doyaaaaaken.kotlincsv.client.ICsvFileWriter
import java.io.File
import java.text.SimpleDateFormat

/**
 * Writes the header and one row per marker (date, name, explanation, then six coordinate formats,
 * in the header's order), then shares the file.
 */
fun createCsvWriteAction(
    context: Context,
    markers: List<MarkerData>,
    fileFullName: String,
    csvShare: CsvShare
): ICsvFileWriter.() -> Unit = {
    writeRow(
        context.getString(R.string.date), context.getString(R.string.name),
        context.getString(R.string.explanation), "DDD", "DMM", "DMS", "MGRS", "UTM", "SK42"
    )
    for (data in markers) {
        // The stored position is decoded once, so all six coordinate conversions start from the
        // same point.
        val position = data.position.decodeToLatlng()
        // SimpleDateFormat is built without a locale or time zone, so dates use the device
        // defaults.
        writeRow(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.time), data.title, data.snippet,
            position.toDdd(), position.toDmm(), position.toDms(), position.toMgrs(), position.toUtm(), position.toSk42()
        )
    }
    flush()
    FileZ.send(context, File(fileFullName), "text/comma_separated_values/csv")
}
