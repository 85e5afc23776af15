/*
 * Shows a dialog listing marker icons in a grid of 6 columns, and lets the user pick one for a
 * marker. All the work happens on construction: it inflates dialog_markericon, puts it in a
 * ZDialog, fills the grid and shows it. The grid is filled by IconsAdapter from iconList. Each
 * holder uses btn, act and closeSheet to apply the chosen icon and dismiss the dialog. iconListPro
 * returns a longer set with military, hazard and transport icons in the same form.
 */
package com.drabelor.hawkmap.sheet.iconpicker

import android.app.Activity
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.ZDialog

/**
 * btn and act are public because IconsHolder reads them when an icon is tapped.
 */
class DialogMarkerIcon(val btn: ImageButton, val act: Activity) {

    /**
     * Assigned in init before anything can call closeSheet, so lateinit is never read
     * uninitialized.
     */
    lateinit var zdialog: ZDialog
    lateinit var rvDefaultIcons: RecyclerView

    init {
        val v = act.layoutInflater.inflate(R.layout.dialog_markericon, null)
        zdialog = ZDialog(act)
        zdialog.setContentView(v)
        rvDefaultIcons = v.findViewById(R.id.rvDefaultIcons)
        // Six columns, so the 24 icons of iconList fill 4 rows.
        rvDefaultIcons.layoutManager = GridLayoutManager(act, 6)

        // The adapter gets this dialog so each holder can reach btn, act and closeSheet.
        rvDefaultIcons.adapter = IconsAdapter(this, iconList())

        // Buttons are hidden because tapping an icon both applies the choice and closes the
        // dialog.
        zdialog.hideButtons()
        zdialog.show()
    }

    /**
     * Called by IconsHolder after the chosen icon has been applied.
     */
    fun closeSheet() { zdialog.dismiss() }

    /**
     * Mipmap resource ids in display order. IconsHolder turns the chosen one into its resource
     * entry name for MarkerDrawer.updateIcon, so entries must stay real resources.
     */
    fun iconList(): List<Int> {
        return listOf(
            R.mipmap.normalpin,
            R.mipmap.targetpin,
            R.mipmap.favourites,
            R.mipmap.death,
            R.mipmap.antenna,
            R.mipmap.fire,
            R.mipmap.hospitalmarker,
            R.mipmap.medical,
            R.mipmap.residence,
            R.mipmap.gasstation,
            R.mipmap.airplane,
            R.mipmap.sea_port,
            R.mipmap.repairservice,
            R.mipmap.fishing,
            R.mipmap.cafe,
            R.mipmap.exclamation,
            R.mipmap.monument,
            R.mipmap.plantation,
            R.mipmap.dot_s_nonresizable_anchorcenter,
            R.mipmap.dot_m_nonresizable_anchorcenter,
            R.mipmap.dot_l_nonresizable_anchorcenter,
            R.mipmap.circle_nonresizable_anchorcenter,
            R.mipmap.circle_dot_nonresizable_anchorcenter,
            R.mipmap.diamond_nonresizable_anchorcenter)
    }

    /**
     * Same form as iconList with 58 entries. It adds defaultmarker and many others, and keeps
     * iconList's entries except the six centered shapes.
     */
    fun iconListPro(): List<Int> {
        return listOf(
            R.mipmap.defaultmarker,
            R.mipmap.normalpin,
            R.mipmap.targetpin,
            R.mipmap.favourites,
            R.mipmap.policeguard,
            R.mipmap.lorry,
            R.mipmap.death,
            R.mipmap.tomb,
            R.mipmap.antenna,
            R.mipmap.fire,
            R.mipmap.hospitalmarker,
            R.mipmap.medical,
            R.mipmap.biohazard,
            R.mipmap.radioactive,
            R.mipmap.bank,
            R.mipmap.residence,
            R.mipmap.gasstation,
            R.mipmap.market,
            R.mipmap.airplane,
            R.mipmap.sea_port,
            R.mipmap.love,
            R.mipmap.soldier,
            R.mipmap.repairservice,
            R.mipmap.fishing,
            R.mipmap.cafe,
            R.mipmap.exclamation,
            R.mipmap.justice,
            R.mipmap.monument,
            R.mipmap.landmark,
            R.mipmap.phoneconnection,
            R.mipmap.locker,
            R.mipmap.plantation,
            R.mipmap.badge,
            R.mipmap.badge2,
            R.mipmap.armybadge,
            R.mipmap.armybadge2,
            R.mipmap.militarybadge,
            R.mipmap.armymilitary,
            R.mipmap.airforce,
            R.mipmap.militaryhelicopter,
            R.mipmap.helicopter,
            R.mipmap.helicopter2,
            R.mipmap.bomberplane,
            R.mipmap.armycar,
            R.mipmap.tank,
            R.mipmap.tank2,
            R.mipmap.hikers,
            R.mipmap.bike,
            R.mipmap.parachuter,
            R.mipmap.finishflag,
            R.mipmap.backpackbag,
            R.mipmap.binoculars,
            R.mipmap.bomb,
            R.mipmap.ship,
            R.mipmap.circlecross,
            R.mipmap.militaryhouse,
            R.mipmap.armytower,
            R.mipmap.bullets
            )
    }

}
