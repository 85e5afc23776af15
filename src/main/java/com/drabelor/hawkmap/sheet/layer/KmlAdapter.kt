/*
 * Feeds a possibly null list of KML files into KmlHolder rows; a null list shows as zero rows, and
 * every holder gets the fragment so its menus can refresh it.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.io.File

class KmlAdapter(val list: List<File>?, val fragment: LayersFragment) :
    RecyclerView.Adapter<KmlHolder>() {
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: KmlHolder, position: Int) {
        list?.get(position)?.let { model -> holder.bind(model) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KmlHolder {
        return KmlHolder(parent, this.fragment)
    }
}
