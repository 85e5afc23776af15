/*
 * Binds one map-layer row: preview image, name, provider and, for layers with a URL, the size of
 * their tile cache folder. Tapping the row applies the layer to the GoogleMap through MapSetter
 * and stores its id with Pref. The overflow button opens a PopupMenu whose items are handled by
 * HolderMenuItemListener, which uses this holder's fragment to refresh the list afterwards. Rows
 * without a URL hide the overflow button.
 */
package com.drabelor.hawkmap.sheet.layer

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.model.MapLayer
import com.drabelor.hawkmap.service.ads.Ads
import com.drabelor.hawkmap.sheet.options.Pref

class Holder(container: ViewGroup, val fragment: LayersFragment, val map: GoogleMap) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(container.context).inflate(R.layout.row_item_maps, container, false)
    ) {
    val img: ImageView = this.itemView.findViewById(R.id.imgPreview)
    val name: TextView = this.itemView.findViewById(R.id.name)
    val provider: TextView = this.itemView.findViewById(R.id.provider)
    val btnMenu: ImageView = this.itemView.findViewById(R.id.btnPopMenu)
    val tvsize: TextView = this.itemView.findViewById(R.id.tvSize)
    val ad_frame: FrameLayout = this.itemView.findViewById(R.id.ad_frame)

    fun bind(model: MapLayer) {
        this.img.setImageResource(model.imgResource)
        this.name.text = model.name
        this.provider.text = model.provider
        // Cleared before the URL check so that a recycled holder does not keep the previous row's
        // size when this model has no URL.
        this.tvsize.text = ""
        val url = model.url
        if (url != null) {
            // The cache folder is derived from the URL by MapSetter, then both measured here and
            // handed to the menu, so the size shown and the folder that Delete clears are the same
            // one.
            val path = MapSetter.getCachePath(url)
            this.tvsize.text = FileZ.folderSize(path)
            this.btnMenu.setOnClickListener { it: View -> showMenu(it, path, model) }
        }
        this.btnMenu.visibility =
            if (model.url != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Closes the sheet first, then applies the layer and records its choice.
        this.itemView.setOnClickListener {
            fragment.dismiss()
            MapSetter().setMap(model, this.map, null)
            Pref.setMapTypeId(model.id)
        }
        // A native ad is loaded into ad_frame only for the row at adapter position 4; a recycled
        // holder bound to another row drops it.
        if (this.bindingAdapterPosition == 4) {
            Ads.showNativeAd(this.ad_frame, this.fragment.requireActivity())
        } else {
            this.ad_frame.removeAllViews()
            this.ad_frame.visibility = View.GONE
        }
    }

    private fun showMenu(view: View, path: String, model: MapLayer): Boolean {
        val popupMenu = PopupMenu(fragment.requireContext(), view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }
        val menu = popupMenu.menu
        menu.add(R.string.delete).setOnMenuItemClickListener(
            HolderMenuItemListener(
                this,
                path
            )
        )
        if (model.url!!.startsWith("file://")) {
            menu.add(R.string.delete_with_cached)
                .setOnMenuItemClickListener(HolderMenuItemListener(this, model))
        }
        popupMenu.show()
        return false
    }
}
