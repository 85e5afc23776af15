/*
 * Shows one KML file in the shared map-row layout: the image is hidden, the name comes from the
 * file name and the size text goes into the provider view. A row tap and the overflow button each
 * get a KmlHolderClickListener, told apart only by their payload, and these build the file's popup
 * menus.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.file_manager.sizeStrWithKb
import com.drabelor.hawkmap.sheet.layer.KmlHolderClickListener.Companion.PAYLOAD_SHOW_LAYER
import com.drabelor.hawkmap.sheet.layer.KmlHolderClickListener.Companion.PAYLOAD_SHOW_MENU

import java.io.File

class KmlHolder(container: ViewGroup, val fragment: LayersFragment) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(container.context).inflate(R.layout.row_item_maps, container, false)
    ) {
    val img: ImageView = this.itemView.findViewById(R.id.imgPreview)
    val name: TextView = this.itemView.findViewById(R.id.name)
    /**
     * Named tvsize but bound to the provider view; this holder never looks up the row's tvSize
     * view.
     */
    val tvsize: TextView = this.itemView.findViewById(R.id.provider)
    val btnMenu: ImageView = this.itemView.findViewById(R.id.btnPopMenu)

    fun bind(file: File) {
        this.img.visibility = View.GONE
        this.btnMenu.visibility = View.VISIBLE

        this.name.text = file.name
        this.tvsize.text = file.sizeStrWithKb()

        FloatingActionButton(this.img.context)
        this.itemView.setOnClickListener(KmlHolderClickListener(this, file, PAYLOAD_SHOW_LAYER))
        this.btnMenu.setOnClickListener(KmlHolderClickListener(this, file, PAYLOAD_SHOW_MENU))
    }
}
