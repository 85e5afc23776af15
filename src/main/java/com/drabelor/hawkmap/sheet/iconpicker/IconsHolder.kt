package com.drabelor.hawkmap.sheet.iconpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.drawer.MarkerDrawer

class IconsHolder(private val sheet: DialogMarkerIcon, container: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater
    .from(container.context)
    .inflate(R.layout.grid_item_icons, container, false)) {

    fun bind(iconID: Int) {
        // Holders are reused across positions, so image and listener are both reset on each bind
        // to the new iconID.
        val imgIcon = itemView.findViewById<ImageView>(R.id.imgIcon)
        imgIcon.setImageResource(iconID)
        // Picking an icon shows it on the marker button, gives it to the marker being edited and
        // closes the picker
        itemView.setOnClickListener {
            sheet.btn.setImageResource(iconID)
            MarkerDrawer.updateIcon(sheet.act, icName = sheet.act.resources.getResourceEntryName(iconID))
            sheet.closeSheet()
        }
    }

}
