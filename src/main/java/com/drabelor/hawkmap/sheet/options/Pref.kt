/*
 * Shows the app's settings screen and gives the rest of the app typed access to the default
 * SharedPreferences through the companion. Calling Pref(context) creates the single fragment and
 * captures the SharedPreferences. Before that call spref is null, so getters using ?. return null
 * and those using !! throw. onCreatePreferences loads the XML screen, fills the datum and
 * secondary-format lists at runtime, and wires the consent, about and upgrade entries to forms,
 * dialogs or the store page.
 */
package com.drabelor.hawkmap.sheet.options

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.ump.UserMessagingPlatform
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.dialog.About
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.service.ads.Ads
import com.drabelor.lib.gps.Coord

class Pref :  PreferenceFragmentCompat() {
    companion object {
        @Volatile private var instance: Pref? = null
        private val lock = Any()
        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock keeps two threads from both creating one. spref is
         * assigned only on that first creation, so later calls with other contexts leave it
         * unchanged.
         */
        operator fun invoke(context: Context) = instance?: synchronized(lock) {
            instance ?: Pref().also {
                spref = PreferenceManager.getDefaultSharedPreferences(context)
                instance = it
            }
        }


        var spref : SharedPreferences? = null

        fun putZoomControl(b:Boolean) = spref?.edit()?.putBoolean("volumeZoom",b)?.apply()
        /**
         * The !! throws if Pref(context) has not run yet; with spref set, an unsaved key reads
         * false.
         */
        val zoomControl get() = spref?.getBoolean("volumeZoom",false)!!

        val distanceUnit get() = spref?.getString("distanceUnit","m")
        val coordinateFormat get() = spref?.getString("coordinateFormat","ddd")
        fun getElevationUnit() = spref?.getString("elevationUnit","m")
        val secondaryCoordinateFormat get() = spref?.getString("secondaryCoordinateFormat","none")
        val northRef get() = spref?.getString("northRef","magnetic")
        fun getAreaUnit() = spref?.getString("areaUnit","m²")
        /**
         * Kept as a string because ListPreference stores its entryValues as strings; the number is
         * a position in Coord.gDatum, matching the values onCreatePreferences assigns. A
         * non-numeric stored value throws NumberFormatException.
         */
        val datumIndex get() = spref?.getString("datum","0")!!.toInt()
        val angularUnit get() = spref?.getString("compassUnit","360")!!.toInt()
        /**
         * The stored level maps linearly, so the default "3" gives 3 * 6 + 15 = 33 and "0" gives
         * 15.
         */
        val markerSize get() = (spref?.getString("markerSize","3")!!.toInt() * 6 ) + 15
        val crosshairSize get() = spref?.getInt("crosshairSize",20)!!
        val mapScale get() = spref?.getBoolean("mapScale",true)

        val isNeedsConfirmed get() = spref?.getBoolean("isneedconfirmed",false)
        fun setIsNeedsConfirmed(isConfirmed:Boolean) = spref?.edit()?.putBoolean("isneedconfirmed",isConfirmed)?.apply()
        val isAppRated get() = spref?.getBoolean("isapprated",false)
        fun setIsAppRated(appRated:Boolean) = spref?.edit()?.putBoolean("isapprated",appRated)?.apply()
        val pointerStat get() = spref?.getBoolean("redline",false)
        val mapTypeId get() = spref?.getInt("maptype",0)
        fun setMapTypeId(id:Int){spref?.edit()?.putInt("maptype",id)?.apply()}
        /**
         * An entry that itself contains "***" reads back from urlList as several entries.
         */
        fun putUrlList(v: List<String>) = spref?.edit()?.putString("tileurls",v.joinToString("***"))?.apply()
        val urlList: MutableList<String>
            // Entries are split on the same "***" separator that putUrlList joins with; an empty
            // saved list reads back empty.
            get() = spref?.getString("tileurls", null)?.takeIf { it.isNotEmpty() }?.split("***")?.toMutableList() ?: mutableListOf<String>()
    }


    @SuppressLint("CommitPrefEdits", "MutatingSharedPrefs")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences)
        val datumPref = findPreference<ListPreference>("datum")
        // Entries are the datum names and entryValues their positions "0", "1", ..., so the saved
        // value is the index that datumIndex parses.
        datumPref?.entries = Coord.gDatum.map { it.name }.toTypedArray<CharSequence>()
        val datumIndex = mutableListOf<String>()

        var i = 0
        for (datum in Coord.gDatum)
        {
            datumIndex.add(i++.toString())
        }
        datumPref?.entryValues = datumIndex.toTypedArray<CharSequence>()


        val secondaryCoordinateFormatPref: ListPreference?  = findPreference("secondaryCoordinateFormat")

        if(secondaryCoordinateFormatPref!=null)
        {
            // "none" is put first in both arrays so names and values stay aligned position by
            // position and match the getter's "none" default.
            secondaryCoordinateFormatPref.entries = mutableListOf("none").apply { addAll(this@Pref.resources.getStringArray(R.array.coordinateFormats)) }.toTypedArray()
            secondaryCoordinateFormatPref.entryValues = mutableListOf("none").apply { addAll(this@Pref.resources.getStringArray(R.array.coordinateFormats_val)) }.toTypedArray()
        }

        // Shown only when Ads.isGDPR is true for this context; the !! throws if the XML has no
        // "consent" key.
        val consentList =findPreference<Preference>("consent")!!.apply { isVisible = Ads.isGDPR(requireContext()) }
        consentList.setOnPreferenceClickListener {
            UserMessagingPlatform.showPrivacyOptionsForm(requireActivity())
            {
                // nothing to do once the privacy form is dismissed
            }
            // Returning true marks the click as handled.
            true
        }

         val aboutList =findPreference<Preference>("about")!!
        aboutList.setOnPreferenceClickListener {
            About(context)
            true
        }

        findPreference<Preference>("upgrade")!!.setOnPreferenceClickListener {

            // The positive button opens the store listing for this app's own package name.
            ZDialog(requireContext()).withTitle("Hawk Map Pro").withExplain(getString(R.string.pro_features)).apply {
                this.positiveButton.text = "Google Play"
                this.positiveButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)))
                }
                this.show()
            }
            true
        }
    }
}
