/*
 * Robolectric tests that open the settings sheet from btnOptions, change preferences through the
 * Pref screen, and check what the map fragment then shows. They also cover the convert and search
 * dialog that btnSearch opens. Before each test, Pref.spref is rebound to this test's preferences
 * and the main screen is started; after each test, App.isPro is reset. Preferences are changed
 * through Preference objects and the looper is idled, then moveTo pushes a fix and reports a
 * camera move so the readout is rebuilt under the new settings. Work on background threads, such
 * as marker redraws and the address search, is waited for with until.
 */
package com.drabelor.hawkmap

import android.content.ClipboardManager
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SeekBarPreference
import androidx.preference.TwoStatePreference
import com.drabelor.App
import com.drabelor.hawkmap.converter.CoordinateConverter
import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.lib.geohashutils.encodeToString
import com.drabelor.lib.compass.SensorHelper
import com.drabelor.lib.gps.Coord
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings sheet and its effect on the map, and the convert / search dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity
    /**
     * This is a getter, so each use reads activity.mapFragment from the activity that start
     * assigned.
     */
    private val fragment get() = activity.mapFragment
    /**
     * This is the fix that moveTo pushes; every distance and bearing in these tests is measured
     * from it.
     */
    private val here = LatLng(41.0, 29.0)

    @Before
    fun start() {
        // Pref binds spref once per process; each test has a new application with its own preferences.
        Pref.spref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        activity = MainScreen.start().get()
    }

    @After
    fun reset() {
        // isPro is global and the address test sets it to true; resetting it keeps the address row
        // hidden in later tests.
        App.isPro = false
    }

    /** The preference screen inside the settings sheet that btnOptions opens. */
    private fun settings(): Pref {
        fragment.binding.btnOptions.performClick()
        MainScreen.idle()
        // The sheet is found by its tag, and it must hold exactly one child fragment: single()
        // throws if it holds none or more than one.
        val sheet = fragment.parentFragmentManager.findFragmentByTag("BottomSheetOptions") as BottomSheet
        return sheet.childFragmentManager.fragments.single() as Pref
    }

    private fun Pref.choose(key: String, value: String) {
        // Setting value writes the choice to the preferences; the idle lets the fragment's
        // reaction run before the next step.
        findPreference<ListPreference>(key)!!.value = value
        MainScreen.idle()
    }

    /** A fix at `here`, then a camera move to target, as a drag of the map reports it. */
    private fun moveTo(target: LatLng) {
        MainScreen.push(here)
        // performCameraMove hands the listener a position at zoom 17 on the target. The push
        // before it gives the distance a fix to measure from each time.
        MainScreen.map.performCameraMove(CameraPosition(target, 17f, 0f, 0f))
        MainScreen.idle()
    }

    /** Runs the main looper until cond holds (work on background threads), at most 10 s. */
    private fun until(cond: () -> Boolean) {
        // Unlike MainScreenTest's until, this returns nothing and does not fail on timeout, so
        // callers assert afterwards. It checks cond before the first sleep.
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            MainScreen.idle()
        }
    }

    @Test
    fun settingsSheetOpensWithThePreferenceScreen() {
        val pref = settings()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The datum list shows the names from Coord.gDatum in the same order.
        assertEquals(Coord.gDatum.map { it.name }, pref.findPreference<ListPreference>("datum")!!.entries.map { it.toString() })
        // The first secondary format value is "none", which is how the second readout line is
        // turned off (tvMgrs2 is GONE by default in the datum test).
        assertEquals("none", pref.findPreference<ListPreference>("secondaryCoordinateFormat")!!.entryValues[0])
        // Privacy options only where GDPR applies.
        assertFalse(pref.findPreference<Preference>("consent")!!.isVisible)

        // The About dialog's title begins with the app name.
        pref.findPreference<Preference>("about")!!.performClick()
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.findViewById<TextView>(R.id.tvTitle).text.startsWith(activity.getString(R.string.app_name)))

        // The positive button of the upgrade dialog opens this app's store page as a view intent.
        pref.findPreference<Preference>("upgrade")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDialogPositive).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.drabelor.hawkmap",
            shadowOf(activity).nextStartedActivity.dataString)

        // Where GDPR applies, the privacy options show.
        (fragment.parentFragmentManager.findFragmentByTag("BottomSheetOptions") as BottomSheet).dismiss()
        // IABTCF_gdprApplies is the IAB TCF key; after the sheet is dismissed, settings() opens a
        // new Pref screen that reads the value 1.
        Pref.spref!!.edit().putInt("IABTCF_gdprApplies", 1).commit()
        assertTrue(settings().findPreference<Preference>("consent")!!.isVisible)
    }

    @Test
    fun unitSettingsChangeTheReadout() {
        // 1000 m at heading 90 from here, so the expected bearing is 90°.
        val target = SphericalUtil.computeOffset(here, 1000.0, 90.0)
        val pref = settings()
        moveTo(target)
        assertEquals("1,000m  ∡90°", fragment.binding.tvDistance.text.toString())
        pref.choose("distanceUnit", "ft")
        pref.choose("compassUnit", "6400")
        // moveTo runs again so the readout is rebuilt with the new units.
        moveTo(target)
        // 1000 m / 0.3048 = 3280.84, shown rounded as 3,281ft, and 90/360 of a 6400 circle is
        // 1600.
        assertEquals("3,281ft  ∡1600°", fragment.binding.tvDistance.text.toString())
        // The 6400 unit also switches the compass dial to its own drawable.
        assertEquals(R.drawable.ic_compass_natomils, shadowOf(fragment.binding.imgCompass.drawable).createdFromResId)
        pref.choose("compassUnit", "6000")
        moveTo(target)
        // 90/360 of 6000 is 1500.
        assertTrue(fragment.binding.tvDistance.text.endsWith("∡1500°"))
        pref.choose("compassUnit", "400")
        moveTo(target)
        // 90/360 of 400 is 100.
        assertTrue(fragment.binding.tvDistance.text.endsWith("∡100°"))

        // Area of a circle of 100 m drawn with the circle editor, when tapped: π·100² m².
        pref.choose("distanceUnit", "m")
        // The circle editor takes its radius from etEditRadius; btnAdd places the circle and
        // btnEditOk saves it.
        fragment.binding.fabCircle.performClick()
        fragment.binding.etEditRadius.apply { requestFocus(); setText("100") }
        fragment.binding.btnAdd.performClick()
        fragment.binding.btnEditOk.performClick()
        MainScreen.idle()
        // The circle just drawn is the last one in CircleDrawer.all.
        val circle = CircleDrawer.all.last()
        MainScreen.map.performCircleClick(circle)
        MainScreen.idle()
        // π·100² = 31,415.9 m², shown rounded and grouped as 31,416m².
        assertTrue(fragment.binding.tvMeasure.text.startsWith("31,416m²"))
        pref.choose("areaUnit", "ha")
        // The measure text is set when a circle is clicked, so the circle is clicked again after
        // the unit changes: 31,415.9 / 10,000 = 3.14 ha.
        MainScreen.map.performCircleClick(circle)
        MainScreen.idle()
        assertTrue(fragment.binding.tvMeasure.text.startsWith("3.14ha"))
    }

    @Test
    fun datumSettingChangesTheCoordinateShown() {
        val istanbul = LatLng(41.0082, 28.9784)
        val pref = settings()
        moveTo(istanbul)
        // By default the readout shows decimal degrees on WGS 84 with no secondary line.
        assertEquals("41.008200°N 28.978400°E", fragment.binding.tvMgrs.text.toString())
        assertEquals(View.GONE, fragment.binding.tvMgrs2.visibility)
        // The datum preference stores the datum's index in Coord.gDatum as a string.
        pref.choose("datum", Coord.gDatum.indexOfFirst { it.name == "ED50" }.toString())
        pref.choose("secondaryCoordinateFormat", "utm")
        moveTo(istanbul)
        // ED50 lies some 100 m from WGS 84 here.
        val shown = CoordinateConverter.dddToLatLon(fragment.binding.tvMgrs.text.toString())
        val shift = SphericalUtil.computeDistanceBetween(istanbul, shown)
        // The failure message shows the measured shift; it must lie between 50 and 300 m.
        assertTrue("$shift m", shift in 50.0..300.0)
        assertEquals(View.VISIBLE, fragment.binding.tvMgrs2.visibility)
        // UTM stays on WGS 84: its grid is WGS 84's own.
        assertEquals(CoordinateConverter.getUtmString(istanbul), fragment.binding.tvMgrs2.text.toString())

        // The convert dialog reads the shown text on the same datum: going there stays put.
        val c = openConvert()
        // The convert dialog's input is prefilled with the primary readout text.
        assertEquals(fragment.binding.tvMgrs.text.toString(), c.text.text.toString())
        c.click(R.id.btnCoordGo)
        // Going to that text from the dialog lands within 1 m of istanbul, so the text is read
        // back on ED50 rather than on WGS 84.
        assertTrue(SphericalUtil.computeDistanceBetween(istanbul, MainScreen.map.cameraPosition.target) < 1)
    }

    @Test
    fun settingsReachTheMap() {
        val pref = settings()
        // Turning mapScale off hides the scale view as INVISIBLE, not GONE.
        pref.findPreference<TwoStatePreference>("mapScale")!!.isChecked = false
        pref.findPreference<SeekBarPreference>("crosshairSize")!!.value = 10
        MainScreen.idle()
        assertEquals(View.INVISIBLE, fragment.binding.scaleView.visibility)
        // A crosshairSize of 10 gives a top padding of 15 dp, compared in pixels through the
        // display density with 1 px tolerance.
        assertEquals(15 * activity.resources.displayMetrics.density, fragment.binding.imgCrosshair.paddingTop.toFloat(), 1f)
        // One press of a volume key (down, then up) zooms one level.
        pref.findPreference<TwoStatePreference>("volumeZoom")!!.isChecked = true
        val zoom = MainScreen.map.cameraPosition.zoom
        // One press sends a down event and then an up event, and together they must zoom exactly
        // one level, not two.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_VOLUME_UP)); MainScreen.idle()
        }
        assertEquals(zoom + 1, MainScreen.map.cameraPosition.zoom)

        // A marker size change redraws the saved markers in the new size. (The database outlives a
        // test, so it may hold other markers.)
        val saved = MarkerData(uuid = UUID.randomUUID().toString(), position = here.encodeToString())
        runBlocking { App.db.markerDao().insertAll(saved) }
        // The height is that of the map marker whose tag equals the saved MarkerData, or 0 while
        // it is not drawn or has no bitmap.
        val height = { MainScreen.map.markers.find { it.tag == saved }?.icon?.bitmap?.height ?: 0 }
        pref.choose("markerSize", "1")
        // Size 1 is waited for first, and its height becomes the baseline that size 5 must exceed.
        until { height() > 0 }
        val small = height()
        pref.choose("markerSize", "5")
        until { height() > small }
        assertTrue(height() > small)
        // After the redraw, the map has one marker per saved row, so a resize leaves no duplicates
        // behind.
        assertEquals(runBlocking { App.db.markerDao().getAll() }.size, MainScreen.map.markers.size)

        pref.findPreference<TwoStatePreference>("redline")!!.isChecked = true
        moveTo(LatLng(41.01, 29.01))
        // With redline on, pointerLine runs from the fix to the camera target.
        assertEquals(listOf(here, LatLng(41.01, 29.01)), fragment.pointerLine!!.points)
        // While northRef is off, no declination is applied.
        assertEquals(0f, SensorHelper.declination)
        pref.choose("northRef", "true")
        moveTo(LatLng(41.01, 29.01))
        // With northRef set to "true", the declination at the fix is used, expected within 2° of
        // 6.
        assertEquals(6f, SensorHelper.declination, 2f) // east declination near Istanbul

    }

    // ---- convert and search

    private class Convert(val d: android.app.Dialog) {
        /**
         * The wrapper holds the dialog's views: the source and target format spinners, the input
         * field and the result text.
         */
        val from: AppCompatSpinner = d.findViewById(R.id.spnr1)
        val to: AppCompatSpinner = d.findViewById(R.id.spnr2)
        val text: EditText = d.findViewById(R.id.etSelectedCoord)
        val result: TextView = d.findViewById(R.id.tvTargetCoord)
        /**
         * The click idles afterwards so the button's work is done before the caller asserts.
         */
        fun click(id: Int) = d.findViewById<ImageButton>(id).performClick().also { MainScreen.idle() }
        /**
         * Both spinners are set and then the looper is idled, so the selection listeners have run.
         */
        fun select(from: Int, to: Int) { this.from.setSelection(from); this.to.setSelection(to); MainScreen.idle() }
    }

    private fun openConvert(): Convert {
        fragment.binding.btnSearch.performClick()
        MainScreen.idle()
        // btnSearch opens the convert dialog, and it is taken as the latest dialog shown.
        return Convert(ShadowDialog.getLatestDialog())
    }

    @Test
    fun convertsSwapsAndCopies() {
        val c = openConvert()
        // Not pro: the address row is hidden.
        assertEquals(View.GONE, (c.d.findViewById<View>(R.id.etAdres).parent as View).visibility)
        c.select(3, 4) // UTM -> MGRS
        c.text.setText("35T 666371 4541552")
        c.click(R.id.btnConvert)
        // These are the same UTM and MGRS texts that ConverterTest expects for Istanbul.
        assertEquals("35T PF 66371 41552", c.result.text.toString())

        // btnArrow swaps the two formats, moves the result into the input and clears the result.
        c.click(R.id.btnArrow)
        assertEquals(listOf(4, 3), listOf(c.from.selectedItemPosition, c.to.selectedItemPosition))
        assertEquals("35T PF 66371 41552", c.text.text.toString())
        assertEquals("", c.result.text.toString())
        c.select(4, 0) // MGRS -> DDD
        c.click(R.id.btnConvert)
        val ddd = CoordinateConverter.dddToLatLon(c.result.text.toString())
        // The values differ from 41.0082, 28.9784 because the grid text keeps only whole metres.
        assertEquals(41.0081955, ddd.latitude, 1e-5)
        assertEquals(28.9784058, ddd.longitude, 1e-5)

        // Tapping the result text copies it to the clipboard.
        c.result.performClick()
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(c.result.text.toString(), clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun goMovesTheCameraAndMalformedEntryDoesNot() {
        val c = openConvert()
        c.select(3, 4)
        val before = MainScreen.map.cameraPosition.target
        // The entry has only two of the three UTM fields, so Go shows the "Format Error !" toast,
        // leaves the camera where it was and keeps the dialog open.
        c.text.setText("35T 666371")
        c.click(R.id.btnCoordGo)
        assertEquals("Format Error !", (ShadowToast.getLatestToast().view as TextView).text)
        assertEquals(before, MainScreen.map.cameraPosition.target)
        assertTrue(c.d.isShowing)

        c.text.setText("35T 666371 4541552")
        c.click(R.id.btnCoordGo)
        // A valid entry closes the dialog and moves the camera to the converted point.
        assertFalse(c.d.isShowing)
        assertEquals(41.0081955, MainScreen.map.cameraPosition.target.latitude, 1e-5)
        assertEquals(28.9784058, MainScreen.map.cameraPosition.target.longitude, 1e-5)
    }

    @Test
    fun addressSearchMovesTheMapToThePlace() {
        App.isPro = true
        val c = openConvert()
        c.d.findViewById<EditText>(R.id.etAdres).setText("Eiffel Tower")
        c.click(R.id.btnAddressGo)
        // The latitude is compared exactly, so the loop runs until the camera reaches the result
        // of the search on a background thread; the assert afterwards fails if it never does.
        until { MainScreen.map.cameraPosition.target.latitude == 48.8584 }
        assertEquals(LatLng(48.8584, 2.2945), MainScreen.map.cameraPosition.target)
    }
}
