/*
 * Lists map layers vertically, one row per MapLayer, and gives every row holder the owning
 * LayersFragment and the GoogleMap.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.drabelor.hawkmap.model.MapLayer

class MapLayersAdapter(val list: List<MapLayer>, val fragment: LayersFragment, val map: GoogleMap) : RecyclerView.Adapter<Holder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Fragment and map are fixed per holder, and only the layer changes on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(parent, fragment, map)
    }
}
