/*
 * Runs the action picked from a KML row's menu according to the payload: show the file
 * temporarily, embed it, delete it or share it, with any unknown payload treated as share. Show
 * and embed each open a new input stream on the file and hand it to Kml; the fragment is dismissed
 * after showing but before embedding.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.MenuItem

import com.drabelor.hawkmap.file_manager.kml.Kml

import java.io.File

class KmlHolderMenuItemListener(
    private val holder: KmlHolder,
    private val file: File,
    private val payload: Int = PAYLOAD_MY_LAYER_TEMPORARLY
) : MenuItem.OnMenuItemClickListener {

    companion object {
        const val PAYLOAD_MY_LAYER_TEMPORARLY = 0
        const val PAYLOAD_MY_LAYER_EMBED = 1
        private const val PAYLOAD_KMLFILE_DELETE = 2
        const val PAYLOAD_MY_LAYER_SHARE = 3
    }

    constructor(file: File, holder: KmlHolder) : this(holder, file, PAYLOAD_KMLFILE_DELETE)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.payload) {
            PAYLOAD_MY_LAYER_TEMPORARLY -> {
                Kml(this.holder.fragment.requireActivity()).showKmlTemporarly(this.file.inputStream())
                this.holder.fragment.dismiss()
                return true
            }
            PAYLOAD_MY_LAYER_EMBED -> {
                this.holder.fragment.dismiss()
                Kml(this.holder.fragment.requireActivity()).embedKml(this.file.inputStream())
                return true
            }
            PAYLOAD_KMLFILE_DELETE -> {
                // The list is refreshed only if the file was actually removed; the click counts as
                // handled either way.
                if (this.file.delete()) {
                    this.holder.fragment.refreshKml()
                }
                return true
            }
            else -> {
                Kml(this.holder.fragment.requireActivity()).share(this.file)
                return true
            }
        }
    }
}
