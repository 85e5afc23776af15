/*
 * Binds each drawable resource id in list to one IconsHolder grid cell, passing the picker dialog
 * along so a tap can act on it.
 */
package com.drabelor.hawkmap.sheet.iconpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class IconsAdapter(private val sheet: DialogMarkerIcon, val list: List<Int>) : RecyclerView.Adapter<IconsHolder>() {

    override fun getItemCount(): Int {
        return list.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconsHolder {
        return IconsHolder(sheet, parent)
    }

    override fun onBindViewHolder(holder: IconsHolder, position: Int) {
        holder.bind(list[position])
    }
}
