/*
 * Binds one .mbtiles file to a row of the layer sheet. Tapping the row opens the file through
 * Tiler and closes the sheet. The row's menu deletes or renames the file directly on disk and
 * closes the sheet after a change.
 */
package com.drabelor.hawkmap.sheet.layer

import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.file_manager.sizeStrWithMb
import com.drabelor.lib.tileprovider.Tiler
import java.io.File

class MbtilesHolder(container: ViewGroup, val fragment: LayersFragment) :
    RecyclerView.ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.row_item_maps, container, false)) {

    val img: ImageView = itemView.findViewById(R.id.imgPreview)
    val name: TextView = itemView.findViewById(R.id.name)
    /**
     * The provider text view is reused here to show the file size.
     */
    val tvsize: TextView = itemView.findViewById(R.id.provider)
    val btnMenu: ImageView = itemView.findViewById(R.id.btnPopMenu)


    fun bind(file: File) {

        // File rows show no preview image, and the menu button is made visible on every bind.
        img.visibility = View.GONE
        btnMenu.visibility = View.VISIBLE

        name.text = file.name
        tvsize.text = file.sizeStrWithMb()



        FloatingActionButton(img.context)

        itemView.setOnClickListener {
            Tiler().openMbtile(file)
            fragment.dismiss()
        }


        btnMenu.setOnClickListener { view ->
            val popup = PopupMenu(fragment.requireContext(), view)

            // setForceShowIcon exists only from API 29, so older versions show menu items without
            // icons.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)  popup.setForceShowIcon(true)

            val menu = popup.menu
            menu.add(R.string.delete).setIcon(R.drawable.ic_delete).setOnMenuItemClickListener {
                // The sheet closes only when deletion succeeded; a failed delete leaves it open
                // with the row unchanged.
                if (file.delete()) fragment.dismiss()
                true
            }
            menu.add(R.string.rename).setIcon(R.drawable.ic_edit).setOnMenuItemClickListener {
                // The field is prefilled with the name without its extension, and the old
                // extension is added back. For example, trails.mbtiles renamed to "hills" becomes
                // hills.mbtiles in the same folder.
                val input = EditText(view.context).apply { setText(file.nameWithoutExtension) }
                AlertDialog.Builder(view.context)
                    .setTitle(R.string.rename)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val newName = input.text.toString().trim()
                        // keep the renamed file in the same folder
                        if (newName.isNotEmpty() && !newName.contains('/')) {
                            // The sheet is dismissed whatever renameTo returns. An empty name, or
                            // one containing '/', renames nothing and keeps the sheet open.
                            file.renameTo(File(file.parentFile, "$newName.${file.extension}"))
                            fragment.dismiss()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                // Returning true marks the menu click as handled.
                true
            }

            popup.show()

        }


    }


}
