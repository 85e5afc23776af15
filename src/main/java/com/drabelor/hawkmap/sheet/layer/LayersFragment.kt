/*
 * Shows a dialog with three tabbed lists of map layers: tile maps, KML files and MBTiles files.
 * The third tab appears only when App.isPro is true. The tab bar and pager keep each other in
 * step, and each page change rebinds the one floating button so it adds a tile server, picks a KML
 * file or picks an MBTiles file. Picked files come back through onActivityResult, are copied into
 * the app's data directory, and the matching list is rebuilt. MapFragment.googleMap must be
 * non-null whenever the default argument is used, or creation throws.
 */
package com.drabelor.hawkmap.sheet.layer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.GoogleMap
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.databinding.FragmentMapLayersBinding
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.file_manager.kml.Kml
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.RequestCode

// The default lets the system re-create the dialog (rotation) through a no-argument constructor.
class LayersFragment(val googleMap: GoogleMap = MapFragment.googleMap!!) : DialogFragment() {
    val binding by viewBinding(FragmentMapLayersBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_layers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission is asked each time the dialog opens, and the picker buttons check it again
        // before launching, so a refusal here only defers the prompt.
        Permit.requestStoragePermission(requireActivity())
        refreshMaps()
        refreshKml()
        refreshMbtiles()
        // Index 2 is the MBTiles tab and page, so non-pro users are left with the map and KML
        // pages only.
        if (!App.isPro) {
            binding.tabBar.removeTabAt(2)
            binding.pager.removeViewAt(2)
            binding.fabInfo.visibility = View.GONE
        }
        // Tab taps move the pager, and the page listener below moves the tab, so the two stay in
        // step whichever is used.
        binding.tabBar.onTabSelected = {
            binding.pager.setCurrentItem(binding.tabBar.selectedIndex)
        }
        setFabClick(this)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.tabBar.selectTabAt(position)
                // Each page replaces the fab's click listener, so its action matches the visible
                // page.
                when (position) {
                    0 -> {
                        // Restores the add-tile-server action, and for non-pro users hides the fab
                        // again after page 1 showed it.
                        setFabClick(this@LayersFragment)

                    }
                    1 -> {
                        // Set visible explicitly because setFabClick hides the fab for non-pro
                        // users.
                        binding.fab.visibility = View.VISIBLE
                        binding.fab.setOnClickListener {
                            if (Permit.isStorageGranted(requireActivity()).not()) {
                                Permit.requestStoragePermission(requireActivity())
                            } else {
                                Kml(requireActivity()).kmlPicker(this@LayersFragment)
                            }
                        }
                    }
                    2 -> {
                        binding.fab.setOnClickListener {
                            if (Permit.isStorageGranted(requireActivity())) {
                                Mbtiles(requireActivity()).mbtilesPicker(this@LayersFragment)
                            } else {
                                Permit.requestStoragePermission(requireActivity())
                            }
                        }
                    }

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Makes the fab open a name and URL dialog that saves a tile server through MapSetter and
     * rebuilds the map list. It also makes the info button show help for the page that is current
     * when tapped. It runs from onViewCreated and whenever page 0 is selected.
     */
    private fun setFabClick(fragment: LayersFragment) {
        if (App.isPro == false)
            fragment.binding.fab.visibility = View.GONE
        fragment.binding.fab.setOnClickListener {
            ZDialog(requireContext()).withTitle(getString(R.string.add_tile_url)).withInput(hint = getString(R.string.name)).withInput2(hint = "https://xxxxxx.com/{z}/{y}/{x}").also { dialog ->
                dialog.positiveButton.setOnClickListener {
                    MapSetter().addTileServer(dialog.inputText, dialog.inputText2, requireContext())
                    fragment.refreshMaps()
                    dialog.dismiss()
                }
            }.show()

        }
        fragment.binding.fabInfo.setOnClickListener {
            // The page is read at click time rather than when the listener is set, so one listener
            // serves every page.
            when (fragment.binding.pager.currentItem) {
                0 -> {//map info
                    ZDialog(requireContext()).withExplain(getString(R.string.maps_info)).show()
                }
                1 -> {//kml info
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://tr.wikipedia.org/wiki/KML")))
                }
                2 -> {//mbtiles info
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wiki.openstreetmap.org/wiki/MBTiles")))
                }
                else -> {

                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.KML_SELECTED) {
                // The list is rebuilt only when copyToDataDir returns a non-null result.
                FileZ.copyToDataDir(requireActivity(), data.data, "/kml/", "kml")?.also {
                    refreshKml()
                }
            } else if (requestCode == RequestCode.MBTILES_SELECTED) {
                FileZ.copyToDataDir(requireActivity(), data.data, "/mbtiles/", "mbtiles")?.also {
                    refreshMbtiles()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1080 by 2280 pixel display gives a 1026 by 2052 dialog. This runs on each
        // resume, so the size follows the current display.
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        val height = (displayMetrics.heightPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, height)
        // Replaces the window's default background so only the layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Each refresh builds a new adapter from a freshly read list instead of updating the old
     * adapter.
     */
    fun refreshMaps() {
        binding.rvMaps.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvMaps.adapter = MapLayersAdapter(MapSetter().mapList, this, googleMap)
        binding.tvBack.setOnClickListener { dismiss() }
    }

    fun refreshKml() {
        binding.rvKml.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvKml.adapter = KmlAdapter(Kml(requireActivity()).list, this)
    }

    fun refreshMbtiles() {
        binding.rvMbtiles.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvMbtiles.adapter = MbtilelistAdapter(Mbtiles(requireActivity()).list, this)
    }
}
