/*
 * Handles the items of a layer row's popup menu, with the int type choosing how the untyped
 * payload is read: a cache folder path is emptied, a MapLayer is removed from the saved URL list,
 * and a File is deleted. Each branch then asks the owning fragment to reload its list.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView

import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.model.MapLayer
import com.drabelor.hawkmap.sheet.options.Pref

import java.io.File

/**
 * The default type makes the two-argument call with a path string select the cache-clearing
 * branch.
 */
class HolderMenuItemListener(
    private val holder: RecyclerView.ViewHolder,
    private val payload: Any,
    private val type: Int = PAYLOAD_PATH
) : MenuItem.OnMenuItemClickListener {

    constructor(holder: Holder, model: MapLayer) : this(holder, model, PAYLOAD_MODEL)

    companion object {
        private const val PAYLOAD_PATH = 0
        private const val PAYLOAD_MODEL = 1
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.type) {
            PAYLOAD_PATH -> {
                val path = this.payload as String
                val vh = this.holder as Holder
                FileZ.clearDir(File(path))
                vh.fragment.refreshMaps()
                return true
            }
            PAYLOAD_MODEL -> {
                val model = this.payload as MapLayer
                val vh = this.holder as Holder
                val list = Pref.urlList
                list.remove("${model.url}::${model.name}")
                Pref.putUrlList(list)
                vh.fragment.refreshMaps()
                return true
            }
            else -> {
                // Any other type deletes an mbtiles file
                val file = this.payload as File
                val vh = this.holder as MbtilesHolder
                // The list is refreshed only when the delete succeeds; the item counts as handled
                // either way.
                if (file.delete()) {
                    vh.fragment.refreshMbtiles()
                }
                return true
            }
        }
    }
}
