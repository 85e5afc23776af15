/*
 * Opens a popup menu anchored on the clicked view of a KML row, with the payload choosing which
 * menu: a row tap offers showing the file temporarily or embedding it, while any other payload
 * gives delete, rename and share with icons. Each item gets its own listener carrying the holder
 * and file, so the action later runs against the same file the row was bound to. Rename goes to
 * KmlHolderRenameListener, and the other items go to KmlHolderMenuItemListener with a matching
 * payload.
 */
package com.drabelor.hawkmap.sheet.layer

import android.os.Build
import android.view.View
import android.widget.PopupMenu

import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.sheet.layer.KmlHolderMenuItemListener.Companion.PAYLOAD_MY_LAYER_EMBED
import com.drabelor.hawkmap.sheet.layer.KmlHolderMenuItemListener.Companion.PAYLOAD_MY_LAYER_SHARE
import com.drabelor.hawkmap.sheet.layer.KmlHolderMenuItemListener.Companion.PAYLOAD_MY_LAYER_TEMPORARLY
import com.drabelor.hawkmap.sheet.layer.KmlHolderRenameListener.Companion.PAYLOAD_KML

import java.io.File

class KmlHolderClickListener(
    private val holder: KmlHolder,
    private val file: File,
    private val payload: Int = PAYLOAD_SHOW_LAYER
) : View.OnClickListener {

    companion object {
        const val PAYLOAD_SHOW_LAYER = 0
        const val PAYLOAD_SHOW_MENU = 1
    }

    override fun onClick(view: View) {
        when (this.payload) {
            PAYLOAD_SHOW_LAYER -> {
                val popupMenu = PopupMenu(this.holder.fragment.requireContext(), view)
                // A PopupMenu hides item icons unless forced, and forcing them is only available
                // from Android Q on; older versions show text only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true)
                }
                val menu = popupMenu.menu


                menu.add(R.string.show_temporarly).setOnMenuItemClickListener(
                    KmlHolderMenuItemListener(
                        this.holder,
                        this.file,
                        PAYLOAD_MY_LAYER_TEMPORARLY
                    )
                )

                menu.add(R.string.embed_my_layer).setOnMenuItemClickListener(
                    KmlHolderMenuItemListener(
                        this.holder,
                        this.file,PAYLOAD_MY_LAYER_EMBED
                    )
                )

                popupMenu.show()
            }
            else -> {
                val popupMenu = PopupMenu(this.holder.fragment.requireContext(), view)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true)
                }
                val menu = popupMenu.menu

                // The two-argument constructor that takes the file first selects the private
                // delete payload, which has no public constant to pass here.
                menu.add(R.string.delete)
                    .setIcon(R.drawable.ic_delete).setOnMenuItemClickListener(
                    KmlHolderMenuItemListener(
                        this.file,
                        this.holder
                    )
                )

                menu.add(R.string.rename)
                    .setIcon(R.drawable.ic_edit).setOnMenuItemClickListener(
                        KmlHolderRenameListener(view, this.file, this.holder, PAYLOAD_KML)
                    )

                menu.add(R.string.share)
                    .setIcon(R.drawable.ic_share).setOnMenuItemClickListener(
                        KmlHolderMenuItemListener(
                            this.holder,
                            this.file, PAYLOAD_MY_LAYER_SHARE
                        )
                    )

                popupMenu.show()
            }
        }
    }
}
