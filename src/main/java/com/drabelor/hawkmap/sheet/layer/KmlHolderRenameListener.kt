/*
 * Renames a file from a row menu through a ZDialog prefilled with the name minus its extension.
 * The type decides whether the holder is a KmlHolder, which refreshes the KML list, or an
 * MbtilesHolder, which refreshes the mbtiles list. The rename and refresh run in the positive
 * button handler, so nothing changes until the user confirms.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.ZDialog

import java.io.File

import org.apache.commons.io.FilenameUtils

class KmlHolderRenameListener(
    private val view: View,
    private val file: File,
    private val holder: RecyclerView.ViewHolder,
    private val type: Int = PAYLOAD_KML
) : MenuItem.OnMenuItemClickListener {

    companion object {
        const val PAYLOAD_KML = 0
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.type) {
            PAYLOAD_KML -> {
                val holder = this.holder as KmlHolder
                val dialog = ZDialog(view.context)
                    .withInput(FilenameUtils.removeExtension(file.name))
                    .withTitle(holder.fragment.getString(R.string.rename))

                dialog.positiveButton.setOnClickListener {
                    // Keeps the file's extension on the entered name
                    val renamed = File(file.parentFile, dialog.inputText + "." + FilenameUtils.getExtension(file.name))
                    // For track.kml and the input walk, the target is walk.kml in the same folder;
                    // if renameTo fails the list is not refreshed, but the dialog still closes.
                    if (file.renameTo(renamed)) {
                        holder.fragment.refreshKml()
                    }
                    dialog.dismiss()
                }
                dialog.show()
                return true
            }
            else -> {
                // Any type other than PAYLOAD_KML is taken to come from an MbtilesHolder; the
                // steps mirror the KML branch.
                val holder = this.holder as MbtilesHolder
                val dialog = ZDialog(view.context)
                    .withInput(FilenameUtils.removeExtension(file.name))
                    .withTitle("Rename File")

                dialog.positiveButton.setOnClickListener {
                    // Keeps the file's extension on the entered name
                    val renamed = File(file.parentFile, dialog.inputText + "." + FilenameUtils.getExtension(file.name))
                    if (file.renameTo(renamed)) {
                        holder.fragment.refreshMbtiles()
                    }
                    dialog.dismiss()
                }
                dialog.show()
                return true
            }
        }
    }
}
