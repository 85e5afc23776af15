/*
 * Shows one row per .mbtiles file through MbtilesHolder and passes the fragment so a row can
 * dismiss it; a null list shows no rows.
 */
package com.drabelor.hawkmap.sheet.layer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.File

class MbtilelistAdapter(val list: List<File>?, val fragment: LayersFragment) :
    RecyclerView.Adapter<MbtilesHolder>() {
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: MbtilesHolder, position: Int) {
        list?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MbtilesHolder {
        // Each holder inflates its own row view into the given parent.
        return MbtilesHolder(parent,fragment)
    }
}
