/*
 * Lists exported files in a bottom-sheet dialog and maps the export dialog's radio selection to a
 * format. The dialog reads both export folders once when it is built, merges and sorts their
 * files, and shows each file name as a padded TextView row. A tap passes that file to FileZ.send
 * with a wildcard MIME type.
 */
package com.drabelor.hawkmap.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.file_manager.kml.KmlExport
import com.drabelor.hawkmap.util.FileUtil
import com.drabelor.hawkmap.util.ExportFormat
import java.io.File

/** The export format chosen in dialog_export's radio group; KML, the preset one, otherwise. */
val RadioGroup.criteria: ExportFormat
    get() = when (checkedRadioButtonId) {
        // With no button checked, checkedRadioButtonId is -1 and the result falls through to KML.
        R.id.radioJSON -> ExportFormat.JSON
        R.id.radioGPX -> ExportFormat.GPX
        else -> ExportFormat.KML
    }

/**
 * After an export: the exported files, newest first; tapping one shares it.
 */
class RecyclerExportDialog(act: Activity) : ZDialog(act) {
    init {
        // listFiles returns null for a missing or unreadable folder. orEmpty turns that into no
        // rows instead of a failure. The sorted list is a snapshot, so files exported after the
        // dialog opens do not appear.
        val files = (FileUtil.exportFolder.listFiles().orEmpty().toList() +
            File(KmlExport(act).folderPath).listFiles().orEmpty().toList()).sortedByDescending { it.lastModified() }
        withTitle(context.getString(R.string.exported_files))
        hideButtons()
        setContentView(RecyclerView(act).apply {
            layoutManager = LinearLayoutManager(act)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = files.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(act).apply { setPadding(16, 24, 16, 24) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = files[position].name
                    // The listener is set again on every bind because holders are recycled, and
                    // each bind points the listener at that position's file.
                    holder.itemView.setOnClickListener { FileZ.send(act, files[position], "*/*") }
                }
            }
        })
        show()
    }
}
