/*
 * Shows a dialog that converts a coordinate between formats and can move the map to it. The edit
 * field starts with the camera target in the saved format. The first spinner picks the format the
 * text is read in, and the second picks the output format. Convert and Go both parse the text
 * through getToLL. Convert writes the result and stores it in _ll, which the first spinner's
 * listener then re-renders whenever the input format changes.
 */
package com.drabelor.hawkmap.sheet.search

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.gms.maps.model.LatLng
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.converter.CoordinateConverter
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.sheet.options.Operator.Companion.revokeDatum
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.MapHelper

class DialogConvertFind(val act: Activity) {
  /**
   * Property initializers run in order, so the dialog and its content view must exist before the
   * findContentViewById lookups below.
   */
  private val d = ZDialog(act).withTitle(act.getString(R.string.convert_search)).hideButtons().setContentView(R.layout.dialog_convert_go)
  private var etAdres = d.findContentViewById(R.id.etAdres) as EditText
  private var btnAddressGo = d.findContentViewById(R.id.btnAddressGo) as ImageButton
  private var spnr1 = d.findContentViewById(R.id.spnr1) as AppCompatSpinner
  private var spnr2 = d.findContentViewById(R.id.spnr2) as AppCompatSpinner
  private var btnArrow = d.findContentViewById(R.id.btnArrow) as ImageButton
  private var etSelectedCoord = d.findContentViewById(R.id.etSelectedCoord) as EditText
  private var tvTargetCoord = d.findContentViewById(R.id.tvTargetCoord) as TextView
  private var btnConvert = d.findContentViewById(R.id.btnConvert) as ImageButton
  private var btnCoordGo = d.findContentViewById(R.id.btnCoordGo) as ImageButton
  private val _arrs = App.res.getStringArray(R.array.coordinateFormats).toList()
  private val _vals = App.res.getStringArray(R.array.coordinateFormats_val).toList()
  /**
   * indexOf yields -1 when the saved format is not among the values.
   */
  private val _valDefault = _vals.indexOf(Pref.coordinateFormat)
  /**
   * Seeded from the camera target, so googleMap must already be set or the !! throws. Convert
   * replaces it with the last converted point.
   */
  private var _ll = MapFragment.googleMap!!.cameraPosition.target

  init {

    // Adres veri bölümünü çeşitlik sürümüne göre göster
    if (!App.isPro) (etAdres.parent as LinearLayout).visibility = View.GONE

    btnAddressGo.setOnClickListener { Operator.onAdressSearch(etAdres, d) }
    spnr1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, selectedIndex: Int, id: Long) {
        // Replaces whatever the user typed with _ll rendered in the newly chosen input format.
        // After a conversion, switching this spinner shows the converted point.
        etSelectedCoord.setText(Operator.getCoordinateText(_ll, _vals[selectedIndex]))
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    spnr2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Clears the old result so it is never shown under a different format label.
        tvTargetCoord.setText("")
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    spnr1.setSelection(_valDefault)
    // Index 2 in the value-array order is the initial target format, whatever the saved preference
    // is.
    spnr2.setSelection(2)

    btnConvert.setOnClickListener {
      val text = etSelectedCoord.text.toString().trim()
      val baseFormat = _vals[spnr1.selectedItemPosition]
      // A null result means the text did not parse in the chosen input format, or the key is
      // unknown.
      val newLl = getToLL(text, baseFormat)
      if (newLl == null) {
        App.toast("Format Error !")
        return@setOnClickListener
      }
      tvTargetCoord.text = Operator.getCoordinateText(newLl, _vals[spnr2.selectedItemPosition])
      // Keeping the converted point lets a later input-format change or swap show this point
      // rather than the camera target.
      _ll = newLl
    }

    btnCoordGo.setOnClickListener {
      val text = etSelectedCoord.text.toString().trim()
      val baseFormat = _vals[spnr1.selectedItemPosition]
      val newLl = getToLL(text, baseFormat)
      if (newLl == null) {
        App.toast("Format Error !")
        return@setOnClickListener
      }
      // The dialog is closed before the map moves to the parsed point.
      d.dismiss()
      MapHelper.goLocation(newLl)
    }
    btnArrow.setOnClickListener { // yön değiş
      // Spinner seçilenlerini al
      val selectedIndex1 = spnr1.selectedItemPosition
      val selectedIndex2 = spnr2.selectedItemPosition
      // When the indices differ, this change fires spnr1's listener, which rewrites the input text
      // from _ll in the new input format.
      spnr1.setSelection(selectedIndex2)
      spnr2.setSelection(selectedIndex1)
      tvTargetCoord.setText("")
    }
    tvTargetCoord.setOnClickListener {
      copyToClipboard(tvTargetCoord.text.toString())
    }
    d.show()
  }

  // Panoya kopyalama işlemi
  fun copyToClipboard(text: String) {
    val clipboard = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is empty and only the trimmed text is copied.
    val clip = ClipData.newPlainText("", text.trim())
    clipboard.setPrimaryClip(clip)
    App.toast(act.getString(R.string.copied))
  }

  // Parses the text in the given coordinate format; null for an unknown format or invalid text
  fun getToLL(coordText: String, key: String): LatLng? {
    // Any exception thrown by a parser is turned into null, so callers show the same format-error
    // toast for it.
    return try {
      when (key) {
        "bng" -> CoordinateConverter.bngToLatLon(coordText)
        // The degree formats are read on the chosen datum, as Operator.getCoordinateText writes them.
        "ddd" -> CoordinateConverter.dddToLatLon(coordText)?.revokeDatum()
        "dmm" -> CoordinateConverter.dmmToLatLon(coordText)?.revokeDatum()
        "dms" -> CoordinateConverter.dmsToLatLon(coordText)?.revokeDatum()
        "igr" -> CoordinateConverter.igrToLatLon(coordText)
        "utm" -> CoordinateConverter.utmToLatLon(coordText)
        "mgrs" -> CoordinateConverter.mgrsToLatLon(coordText)
        "sk42" -> CoordinateConverter.sk42ToLatLon(coordText)
        "ed503" -> CoordinateConverter.ed503ToLatLon(coordText)
        "ed506" -> CoordinateConverter.ed506ToLatLon(coordText)
        "itrf3" -> CoordinateConverter.itrf3ToLatLon(coordText)
        "itrf6" -> CoordinateConverter.itrf6ToLatLon(coordText)
        else -> null
      }
    } catch (e: Exception) {
      null
    }
  }
}
