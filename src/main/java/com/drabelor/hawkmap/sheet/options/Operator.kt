/*
 * Converts between the internal values the map code uses (meters, square meters, degrees, WGS 84
 * positions) and the units, datums and coordinate formats chosen in Pref, and turns them into
 * display strings. Each member reads Pref at call time, so a changed setting applies on the next
 * call and nothing is cached. The helpers come in inverse pairs: getAngle and toDegree,
 * getDistance and toMeter, applyDatum and revokeDatum undo each other for the same setting. It
 * also picks the active map layer and compass icon, and passes a typed address to SearchAddress.
 */
package com.drabelor.hawkmap.sheet.options

import android.app.Activity
import android.widget.EditText
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.sheet.search.SearchAddress
import com.garsalia.unitof.UnitOf
import com.google.android.gms.maps.model.LatLng
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.converter.toDdd
import com.drabelor.hawkmap.converter.toDms
import com.drabelor.hawkmap.converter.toDmm
import com.drabelor.hawkmap.converter.toEd503
import com.drabelor.hawkmap.converter.toEd506
import com.drabelor.hawkmap.converter.toIGR
import com.drabelor.hawkmap.converter.toITRF3
import com.drabelor.hawkmap.converter.toITRF6
import com.drabelor.hawkmap.converter.toMgrs
import com.drabelor.hawkmap.converter.toOSNG
import com.drabelor.hawkmap.converter.toSk42
import com.drabelor.hawkmap.converter.toUtm
import com.drabelor.hawkmap.model.MapLayer
import com.drabelor.hawkmap.sheet.layer.MapSetter
import com.drabelor.lib.gps.DatumConvert
import kotlin.math.roundToInt

class Operator {
    companion object {

        /**
         * Builds a fresh MapSetter list on each access. A stored map type id at or past the end of
         * that list falls back to the first layer, and a null id throws at the !!.
         */
        val mapLayer: MapLayer get() {
            val mapList = MapSetter().mapList
            val mapTypeId = Pref.mapTypeId!!
            return mapList[if (mapTypeId >= mapList.size) 0 else mapTypeId]
        }

        fun getAngle(angle: Double): Int {
            // Adding one turn and taking the remainder folds a heading into 0..360, e.g. -90 gives
            // 270 and 725 gives 5.
            var itemAngle = (angle + 360) % 360
            // Codes 6000, 6400 and 400 select the unit, and any other value keeps degrees; in mode
            // 6000, 90° is 1.5 sextants, so 1500.
            itemAngle = when (Pref.angularUnit) {
                // 6 sextants per circle, scaled to 6000 mils
                6000 -> UnitOf.Angle().fromDegrees(itemAngle).toSextants() * 1000
                6400 -> UnitOf.Angle().fromDegrees(itemAngle).toMils()
                400 -> UnitOf.Angle().fromDegrees(itemAngle).toGradians()
                else -> itemAngle
            }
            // Rounding comes after conversion, so the whole number is in the chosen unit, not in
            // degrees.
            return itemAngle.roundToInt()
        }

        fun getAngleSymbol(angle: Double): String {
            // Uses the same codes as getAngle, and both mil systems share one symbol.
            return when (Pref.angularUnit) {
                6000, 6400 -> "mil"
                400 -> "g"
                else -> "°"
            }
        }

        fun getAreaText(area: Double): String {
            // Takes square meters; coarse units get two decimals and the rest none, so 25000 m² as
            // "ha" gives 2.50.
            val valueString = when (Pref.getAreaUnit()) {
                "m²" -> "%,.0f".format(area)
                "km²" -> "%,.2f".format(UnitOf.Area().fromSquareMeters(area).toSquareKilometers())
                "mi²" -> "%,.2f".format(UnitOf.Area().fromSquareMeters(area).toSquareMiles())
                "yd²" -> "%,.0f".format(UnitOf.Area().fromSquareMeters(area).toSquareYards())
                "ft²" -> "%,.0f".format(UnitOf.Area().fromSquareMeters(area).toSquareFeet())
                "ha" -> "%,.2f".format(UnitOf.Area().fromSquareMeters(area).toHectares())
                else -> "%,.0f".format(area)
            }
            // The unit text is appended without a space, giving "2.50ha".
            return valueString + Pref.getAreaUnit()
        }

        val compassRes: Int get() {
            // Uses the same unit codes as getAngle, so the compass drawable matches the numbers
            // shown.
            return when (Pref.angularUnit) {
                6000 -> R.drawable.ic_compass_soviet
                6400 -> R.drawable.ic_compass_natomils
                400 -> R.drawable.ic_compass_grad
                else -> R.drawable.ic_compass_degree
            }
        }

        fun getCoordinateText(
            ll: LatLng,
            key: String? = Pref.coordinateFormat,
        ): String? {
            // A null or unknown key gives an empty string. The degree formats are written on the
            // chosen datum; UTM and MGRS project on WGS 84.
            return when (key) {
                "ddd" -> ll.applyDatum().toDdd()
                "dmm" -> ll.applyDatum().toDmm()
                "dms" -> ll.applyDatum().toDms()
                "utm" -> ll.toUtm()
                "mgrs" -> ll.toMgrs()
                "bng" -> ll.toOSNG()
                "sk42" -> ll.toSk42()
                "igr" -> ll.toIGR()
                "ed503" -> ll.toEd503()
                "ed506" -> ll.toEd506()
                "itrf3" -> ll.toITRF3()
                "itrf6" -> ll.toITRF6()
                else -> ""
            }
        }

        /**
         * Returns the unrounded number in the chosen unit; meters and unknown units pass through
         * unchanged, and toMeter reverses it.
         */
        fun getDistance(distance: Double): Double {
            return when (Pref.distanceUnit) {
                "m" -> distance
                "ft" -> UnitOf.Length().fromMeters(distance).toFeet()
                "mi" -> UnitOf.Length().fromMeters(distance).toMiles()
                "yd" -> UnitOf.Length().fromMeters(distance).toYards()
                "nmi" -> UnitOf.Length().fromMeters(distance).toNauticalMilesInternational()
                else -> distance
            }
        }

        /**
         * Same unit choice as getDistance but formatted with grouping, e.g. 1609.344 m in "mi"
         * gives "1.00mi"; an unknown unit is shown in meters with "m".
         */
        fun getDistanceText(distance: Double): String {
            return when (Pref.distanceUnit) {
                "m" -> "%,.0f".format(distance) + "m"
                "ft" -> "%,.0f".format(UnitOf.Length().fromMeters(distance).toFeet()) + "ft"
                "mi" -> "%,.2f".format(UnitOf.Length().fromMeters(distance).toMiles()) + "mi"
                "yd" -> "%,.0f".format(UnitOf.Length().fromMeters(distance).toYards()) + "yd"
                "nmi" -> "%,.2f".format(UnitOf.Length().fromMeters(distance)
                    .toNauticalMilesInternational()) + "nmi"
                else -> "%,.0f".format(distance) + "m"
            }
        }

        /**
         * Only "ft" converts, and any other setting shows meters; a space goes before the unit,
         * unlike the distance text.
         */
        fun getElevationText(elevation: Double): String {
            return if (Pref.getElevationUnit() == "ft")
                "%,.0f".format(UnitOf.Length().fromMeters(elevation).toFeet()) + " ft"
            else
                "%,.0f".format(elevation) + " m"
        }

        /** Searches the typed address and closes the dialog. */
        fun onAdressSearch(et: EditText, d: ZDialog) {
            // The dialog's context must be an Activity, or the cast throws before the search runs;
            // the typed text is trimmed, and the dialog closes only after the search call returns.
            SearchAddress.findLocationbyAdress(d.context as Activity, et.text.toString().trim())
            d.dismiss()
        }

        fun getSecondCoordinateText(ll: LatLng): String? {
            // Passing the key explicitly skips the default, so a null secondary format gives an
            // empty string and does not fall back to the primary one.
            return getCoordinateText(ll, Pref.secondaryCoordinateFormat)
        }

        fun LatLng.applyDatum(): LatLng {
            // Datum index 0 leaves positions as WGS 84, and any other index converts to that
            // datum.
            return if (Pref.datumIndex == 0) {
                this
            } else {
                DatumConvert.wgsToDatum(this, Pref.datumIndex)
            }
        }

        fun LatLng.revokeDatum(): LatLng {
            // Reverses applyDatum for the same index, turning a position in the chosen datum back
            // into WGS 84.
            return if (Pref.datumIndex == 0) {
                this
            } else {
                DatumConvert.datumToWgs(this, Pref.datumIndex)
            }
        }

        fun toDegree(angle: Double?): Double {
            // A missing input reads as zero rather than failing.
            if (angle == null) {
                return 0.0
            }
            return when (Pref.angularUnit) {
                // Reverses the scaling in getAngle: 1500 is read as 1500 sextants, which is
                // 90000°, and dividing by 1000 gives 90°.
                6000 -> UnitOf.Angle().fromSextants(angle).toDegrees() / 1000
                6400 -> UnitOf.Angle().fromMils(angle).toDegrees()
                400 -> UnitOf.Angle().fromGradians(angle).toDegrees()
                else -> angle
            }
        }

        fun toMeter(distance: Double?): Double {
            if (distance == null) {
                return 0.0
            }
            // "m" and unknown units pass through, as in getDistance, so toMeter(getDistance(x))
            // returns x under any setting.
            return when (Pref.distanceUnit) {
                "ft" -> UnitOf.Length().fromFeet(distance).toMeters()
                "mi" -> UnitOf.Length().fromMiles(distance).toMeters()
                "yd" -> UnitOf.Length().fromYards(distance).toMeters()
                "nmi" -> UnitOf.Length().fromNauticalMilesInternational(distance).toMeters()
                else -> distance
            }
        }
    }
}
