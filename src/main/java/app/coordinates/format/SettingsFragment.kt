/*
 * Builds the settings screen from an XML resource, fills the datum and secondary coordinate format
 * lists at runtime, and sets click handlers for the about and upgrade entries. The companion's
 * static getters read a shared SharedPreferences field, which must be assigned before they are
 * used. The compass and marker getters apply !! to it, so they throw if it is still null. Tile
 * URLs are kept as one string joined with "***" and split back on read.
 */
package app.coordinates.format

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.dialog.InputDialog
import app.dialog.ProDialog
import com.cuneytayyildiz.android.consent.sdk.helper.preference.ConsentSDKHelperPreference
import com.drabelor.hawkmap.R
import geo.coord.Coord

/**
 * Settings screen.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * The marker size getter turns the stored "markerSize" string into pixels as value times 6
     * plus 15, so the default "3" gives 33. A non-numeric stored value throws
     * NumberFormatException.
     */
    companion object {

        // null placeholder for the instance
        private val noInstance: SettingsFragment? = null

        // current SettingsFragment instance
        @Volatile
        var instance: SettingsFragment? = noInstance

        // lock object for the instance
        private val lock = Any()

        // shared preferences read by the static getters
        @JvmField
        var preferences: SharedPreferences? = null

        /**
         * Tile server urls from settings, split without filtering empty values.
         */
        @JvmStatic
        val tileUrls: MutableList<String>
        get() {
            val storedUrls = preferences?.getString("tileurls", null)
            // With no stored value the result is an empty list, while a stored empty string splits
            // into a list holding one empty string.
            return storedUrls?.split("***")?.toMutableList() ?: arrayListOf()
        }

        /**
         * Save tile urls to settings.
         *
         * @param list tile url list.
         */
        @JvmStatic
        fun setTileUrls(list: MutableList<String>) = preferences?.edit()?.putString("tileurls", list.joinToString("***"))?.apply()

        /**
         * Map compass unit to show in compass image.
         */
        @JvmStatic
        fun getCompassUnit() = preferences?.getString("compassUnit", "360")!!.toInt()

        /**
         * Distance unit.
         */
        @JvmStatic
        fun getDistanceUnit(): String? = preferences?.getString("distanceUnit", "m")

        /**
         * Show map scale.
         */
        @JvmStatic
        fun getMapScale() = preferences?.getBoolean("mapScale", true)

        /**
         * Get marker size.
         *
         * @return marker size.
         */
        @JvmStatic
        fun getMarkerSize() = preferences?.getString("markerSize", "3")!!.toInt() * 6 + 15
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        // datum list preference
        val preference = findPreference<ListPreference>("datum")
        if (preference != null) {
            val datumNames: Array<String>  = Coord.gDatum.map { it.name }.toTypedArray()
            preference.entries = datumNames

            // Entry values are list positions as strings, so the third datum is saved as "2".
            // Reordering Coord.gDatum changes which datum a saved value selects.
            val datumIndices = Coord.gDatum.mapIndexed { index, _ -> index.toString() }
            preference.entryValues = datumIndices.toTypedArray()
        }

        // coordinate list preference
        val pCoord = findPreference<ListPreference>("secondaryCoordinateFormat")
        if (pCoord != null) {
            // add none option to options
            pCoord.entries = (listOf("none") + resources.getStringArray(R.array.coordinateFormats).toList()).toTypedArray()
            // "none" is prepended to both arrays so entries and values stay aligned index for
            // index, which also requires the two resource arrays to have equal length.
            pCoord.entryValues = (listOf("none") + resources.getStringArray(R.array.coordinateFormats_val).toList()).toTypedArray()
        }

        val requireActivity = requireActivity()
        // The consent flag is read from the default shared preferences, not through the
        // companion's preferences field.
        val isPersonalized = PreferenceManager.getDefaultSharedPreferences(requireActivity.applicationContext).getBoolean("consent_sdk_user_preference", false)

        if (isPersonalized) {
            // The !! throws if the preference XML has no "consent" entry.
            val preference : ConsentSDKHelperPreference = findPreference("consent")!!
            if (!preference.isVisible) {
                preference.isVisible = true
            }
        }

        val aboutPref : Preference = findPreference("about")!!
        aboutPref.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
            ProDialog(context)
            true
        }

        val pref : Preference = findPreference("upgrade")!!
        pref.onPreferenceClickListener = Preference.OnPreferenceClickListener { _ ->
            val inputDialog = InputDialog(requireContext())
            inputDialog.setTitle("Hawk Map Pro")
            inputDialog.setMessage(getString(R.string.pro_features))
            inputDialog.editText.setText("Google Play")
            inputDialog.editText.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    // The market URI is tried first; if no installed app can handle it, the
                    // ActivityNotFoundException branch opens the web store page instead.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.hawkmappro")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=com.example.hawkmappro")))
                    }
                }
            })
            inputDialog.dialog.show()
            // Returning true marks the click as handled.
            true
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
