/*
 * Converts between LatLng values and text in several notations: degree forms (DMS, DMM, decimal
 * degrees), MGRS, UTM, OSRef and IrishRef grid references, Sk42 and the Itrf/ED50 zone forms.
 * Parsers split the text on spaces and pass the tokens either to the dmsToDeg, dmmToDeg and
 * dddToDeg helpers or to the Coordinates, OSRef, IrishRef, Itrf, Sk and Utm classes. Formatters
 * call the same classes or degToDMS and degToDMM, carrying the sign as an N/S/E/W letter. The
 * class holds no state. Most parsers catch exceptions and return null, but the four Itrf-based
 * parsers let exceptions reach the caller.
 */
package com.drabelor.hawkmap.converter;

import android.text.TextUtils;

import com.berico.coords.Coordinates;
import com.google.android.gms.maps.model.LatLng;
import com.drabelor.lib.gps.Itrf;
import com.drabelor.lib.gps.Utm;
import com.drabelor.lib.gps.XY;
import com.drabelor.lib.gps.jcoord.IrishRef;
import com.drabelor.lib.gps.jcoord.LatLngJcoord;
import com.drabelor.lib.gps.jcoord.OSRef;
import com.drabelor.lib.gps.sk42.Sk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoordinateConverter {

    /**
     * Expects latitude then longitude separated by exactly one space, each in the form
     * getDmsString writes; an extra space, a missing token or any parse error is printed and turns
     * into null.
     */
    public static LatLng dmsToLatLon(String dms) {
        try {
            String[] latLonArray = dms.trim().split(" ");
            double latitude = dmsToDeg(latLonArray[0]);
            double longitude = dmsToDeg(latLonArray[1]);
            return new LatLng(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-token layout, each token like 33.500000°S as getDddString writes it; any failure
     * yields null.
     */
    public static LatLng dddToLatLon(String ddd) {
        try {
            String[] latLonArray = ddd.trim().split(" ");
            double latitude = dddToDeg(latLonArray[0]);
            double longitude = dddToDeg(latLonArray[1]);
            return new LatLng(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-token layout, each token like 33°30.00000'S as getDmmString writes it; any failure
     * yields null.
     */
    public static LatLng dmmToLatLon(String dmm) {
        try {
            String[] latLonArray = dmm.trim().split(" ");
            double latitude = dmmToDeg(latLonArray[0]);
            double longitude = dmmToDeg(latLonArray[1]);
            return new LatLng(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LatLng mgrsToLatLon(String mgrs) {
        try {
            String[] splitArray = mgrs.split(" ");
            StringBuilder stringBuilder = new StringBuilder(mgrs);
            int partCount = splitArray.length;
            if (partCount == 4) {
                stringBuilder.replace(2, 2, "");
            }
            // Coordinates.latLonFromMgrs returns latitude at index 0 and longitude at index 1;
            // exceptions from it are printed and become null.
            double[] latLonDoubleArray = Coordinates.latLonFromMgrs(mgrs);
            return new LatLng(latLonDoubleArray[0], latLonDoubleArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LatLng bngToLatLon(String bng) {
        try {
            // Unlike the other catching parsers, a failure here returns null without printing the
            // stack trace.
            OSRef osRef = new OSRef(bng);
            LatLngJcoord latLngJcoord = osRef.toLatLng();
            return new LatLng(latLngJcoord.getLatitude(), latLngJcoord.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }

    public static LatLng igrToLatLon(String igr) {
        try {
            IrishRef irishRef = new IrishRef(igr);
            LatLngJcoord latLngJcoord = irishRef.toLatLng();
            return new LatLng(latLngJcoord.getLatitude(), latLngJcoord.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LatLng ed503ToLatLon(String ed50) {
        List<Double> doubleList = new ArrayList<>();
        // The labels X, Y and DOM become spaces so the numbers can be split out; e.g. "DOM 30 X
        // 100.5 Y 200" yields [30.0, 100.5, 200.0].
        String[] initial = ed50.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        for (String s : initial) {
            // isDigitsOnly is true for "", so empty tokens from repeated spaces need the explicit
            // check. Only tokens of digits and decimal points, or tokens containing '-', are kept.
            if ((TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) && !s.equals("")) {
                doubleList.add(Double.valueOf(s));
            }
        }
        // Values are read by position: index 0 is the DOM number truncated to int, indices 1 and 2
        // are the two coordinates, the order getTrEd50_3String writes. Fewer than three numbers
        // throw IndexOutOfBoundsException, which is not caught here.
        return Itrf.fromEd50_3(doubleList.get(1), doubleList.get(2), doubleList.get(0).intValue());
    }

    /**
     * Same token parsing and positional order as ed503ToLatLon, passed to Itrf.fromEd50_6.
     */
    public static LatLng ed506ToLatLon(String ed50) {
        List<Double> doubleList = new ArrayList<>();
        String[] initial = ed50.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        for (String s : initial) {
            if ((TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) && !s.equals("")) {
                doubleList.add(Double.valueOf(s));
            }
        }
        return Itrf.fromEd50_6(doubleList.get(1), doubleList.get(2), doubleList.get(0).intValue());
    }

    /**
     * Same token parsing and positional order as ed503ToLatLon, passed to Itrf.fromItrf_3; the
     * order matches getTrItrf_3String.
     */
    public static LatLng itrf3ToLatLon(String itrf) {
        List<Double> doubleList = new ArrayList<>();
        String[] initial = itrf.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        for (String s : initial) {
            if ((TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) && !s.equals("")) {
                doubleList.add(Double.valueOf(s));
            }
        }
        return Itrf.fromItrf_3(doubleList.get(1), doubleList.get(2), doubleList.get(0).intValue());
    }

    /**
     * Same token parsing and positional order as ed503ToLatLon, passed to Itrf.fromItrf_6.
     */
    public static LatLng itrf6ToLatLon(String itrf) {
        List<Double> doubleList = new ArrayList<>();
        String[] initial = itrf.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        for (String s : initial) {
            if ((TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) && !s.equals("")) {
                doubleList.add(Double.valueOf(s));
            }
        }
        return Itrf.fromItrf_6(doubleList.get(1), doubleList.get(2), doubleList.get(0).intValue());
    }

    public static LatLng sk42ToLatLon(String sk42) {
        try {
            String[] arr = sk42.split(" ");
            // Only tokens 0 and 2 are read, with token 2 given to XY first and token 0 second;
            // token 1 is ignored, and because the split is on single spaces, extra spaces shift
            // these positions.
            XY xy = new XY(Double.parseDouble(arr[2]), Double.parseDouble(arr[0]));
            return Sk.fromSk42(xy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LatLng utmToLatLon(String utm) {
        try {
            String[] array = utm.trim().split(" ");
            String newUtm = utm;
            // A four-token input such as "32 U 123 456" is joined to "32U 123 456"; any other
            // input is passed on untrimmed.
            if (array.length == 4) {
                newUtm = array[0] + array[1] + " " + array[2] + " " + array[3];
            }
            return new Utm().toLatLng(newUtm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMgrsString(LatLng latlon) {
        // The result is split only to inspect the length of its second token, which must exist or
        // an exception reaches the caller.
        String mgrs = Coordinates.mgrsFromLatLon(latlon.latitude, latlon.longitude);
        String[] array = mgrs.split(" ");
        StringBuilder builder = new StringBuilder(Coordinates.mgrsFromLatLon(latlon.latitude, latlon.longitude));
        // A 5-character second part means the zone and band are joined; separate them.
        if (array[1].length() == 5) {
            builder.insert(3, " ");
        }

        return builder.toString();
    }

    public static String getUtmString(LatLng latlon) {
        Utm utm = new Utm();
        return utm.fromLatLng(latlon.latitude, latlon.longitude);
    }

    public static String getOSNGString(LatLng latlon) {
        OSRef osRef = new OSRef(new LatLngJcoord(latlon.latitude, latlon.longitude));
        // OSRef is asked for six-digit precision.
        return osRef.getOsRefWithPrecisionOf(OSRef.Precision.SIX_DIGITS);
    }


    public static String getIrishRefString(LatLng latlon) {
        IrishRef irishRef = new IrishRef(new LatLngJcoord(latlon.latitude, latlon.longitude));
        return irishRef.toSixFigureString();
    }

    public static String getLatLonString(LatLng latlon) {
        // German symbols with the decimal separator forced to '.' keep the output independent of
        // the device locale; e.g. latitude 5.5 and longitude -0.25 give "05.500000 , -00.250000".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.GERMAN);
        decimalFormatSymbols.setDecimalSeparator('.');
        NumberFormat latLonFormat = new DecimalFormat("00.000000", decimalFormatSymbols);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(latLonFormat.format(latlon.latitude));
        stringBuilder.append(" , ");
        stringBuilder.append(latLonFormat.format(latlon.longitude));
        return stringBuilder.toString();
    }

    public static String getDddString(LatLng latlon) {
        StringBuilder stringBuilder = new StringBuilder();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.GERMAN);
        decimalFormatSymbols.setDecimalSeparator('.');
        NumberFormat latLonFormat = new DecimalFormat("00.000000", decimalFormatSymbols);
        // Absolute values are formatted and the sign moves into the hemisphere letter, so latitude
        // -33.5 becomes "33.500000°S", which dddToDeg reads back as -33.5.
        stringBuilder.append(latLonFormat.format(Math.abs(latlon.latitude)));
        stringBuilder.append((char) 0x00B0);
        if (latlon.latitude < 0) {
            stringBuilder.append("S");
        } else {
            stringBuilder.append("N");
        }

        stringBuilder.append(" ");

        stringBuilder.append(latLonFormat.format(Math.abs(latlon.longitude)));
        stringBuilder.append((char) 0x00B0);
        if (latlon.longitude < 0) {
            stringBuilder.append("W");
        } else {
            stringBuilder.append("E");
        }
        return stringBuilder.toString();
    }

    public static String getDmmString(LatLng latlon) {
        StringBuilder stringBuilder = new StringBuilder();
        // degToDMM receives the magnitude, so it never adds its own '-' here; e.g. -33.5 gives
        // "33°30.00000'S".
        stringBuilder.append(degToDMM(Math.abs(latlon.latitude)));
        if (latlon.latitude < 0) {
            stringBuilder.append("S");
        } else {
            stringBuilder.append("N");
        }

        stringBuilder.append(" ");

        stringBuilder.append(degToDMM(Math.abs(latlon.longitude)));
        if (latlon.longitude < 0) {
            stringBuilder.append("W");
        } else {
            stringBuilder.append("E");
        }

        return stringBuilder.toString();
    }

    public static String getDmsString(LatLng latlon) {
        StringBuilder stringBuilder = new StringBuilder();
        // e.g. -33.5125 renders as 33°30'45.000"S, which dmsToDeg splits back into 33, 30, 45.000
        // and S.
        stringBuilder.append(degToDMS(Math.abs(latlon.latitude)));
        if (latlon.latitude < 0) {
            stringBuilder.append("S");
        } else {
            stringBuilder.append("N");
        }

        stringBuilder.append(" ");

        stringBuilder.append(degToDMS(Math.abs(latlon.longitude)));
        if (latlon.longitude < 0) {
            stringBuilder.append("W");
        } else {
            stringBuilder.append("E");
        }

        return stringBuilder.toString();
    }

    public static String getTrEd50_3String(LatLng latlon) {
        Itrf itrf = Itrf.toEd50_3(latlon.latitude, latlon.longitude);
        StringBuilder stringBuilder = new StringBuilder();
        // Output is "dom x y " with x unrounded, y rounded to a whole number and a trailing space;
        // ed503ToLatLon reads the numbers back in this order.
        stringBuilder.append(itrf.dom).append(" ");
        stringBuilder.append(itrf.x).append(" ");
        stringBuilder.append(Math.round(itrf.y)).append(" ");
        return stringBuilder.toString();
    }

    /**
     * Same layout as getTrEd50_3String, built from Itrf.toEd50_6.
     */
    public static String getTrEd50_6String(LatLng latlon) {
        Itrf itrf = Itrf.toEd50_6(latlon.latitude, latlon.longitude);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(itrf.dom).append(" ");
        stringBuilder.append(itrf.x).append(" ");
        stringBuilder.append(Math.round(itrf.y)).append(" ");
        return stringBuilder.toString();
    }

    /**
     * Same layout as getTrEd50_3String, built from Itrf.toItrf_3.
     */
    public static String getTrItrf_3String(LatLng latlon) {
        Itrf itrf = Itrf.toItrf_3(latlon.latitude, latlon.longitude);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(itrf.dom).append(" ");
        stringBuilder.append(itrf.x).append(" ");
        stringBuilder.append(Math.round(itrf.y)).append(" ");
        return stringBuilder.toString();
    }

    /**
     * Same layout as getTrEd50_3String, built from Itrf.toItrf_6.
     */
    public static String getTrItrf_6String(LatLng latlon) {
        Itrf itrf = Itrf.toItrf_6(latlon.latitude, latlon.longitude);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(itrf.dom).append(" ");
        stringBuilder.append(itrf.x).append(" ");
        stringBuilder.append(Math.round(itrf.y)).append(" ");
        return stringBuilder.toString();
    }

    public static String getSk42String(LatLng latlon) {
        return Sk.toSk42(latlon).toStringYX();
    }

    public static Double dmsToDeg(String dms) {
        // Splitting on the degree, minute and second marks leaves degrees, minutes, seconds and
        // the hemisphere letter at indices 0 to 3; input with no letter after the seconds mark has
        // no index 3 and throws.
        String[] dmsArr = dms.trim().toUpperCase().split("[\u00b0\'\"]");
        double sign;
        if ("S".equals(dmsArr[3]) || "W".equals(dmsArr[3])) {
            sign = -1;
        } else {
            sign = 1;
        }
        double deg = Double.parseDouble(dmsArr[0]);
        double minutes = Double.parseDouble(dmsArr[1]) / 60;
        double seconds = Double.parseDouble(dmsArr[2]) / 3600;
        // e.g. 33, 30, 45 and S give (33 + 0.5 + 0.0125) × -1 = -33.5125.
        return (deg + minutes + seconds) * sign;
    }

    public static Double dddToDeg(String ddd) {
        // The degree sign separates the value from the hemisphere letter; without a letter there
        // is no index 1 and the call throws.
        String[] dddArr = ddd.trim().toUpperCase().split("[\u00b0]");
        double sign;
        if ("S".equals(dddArr[1]) || "W".equals(dddArr[1])) {
            sign = -1;
        } else {
            sign = 1;
        }
        double deg = Double.parseDouble(dddArr[0]);
        return deg * sign;
    }

    public static Double dmmToDeg(String dmm) {
        // Indices 0 to 2 hold degrees, minutes and the hemisphere letter; e.g. 33°30.00000'S gives
        // (33 + 30/60) × -1 = -33.5.
        String[] dmmArr = dmm.trim().toUpperCase().split("[\u00b0\']");
        double sign;
        if ("S".equals(dmmArr[2]) || "W".equals(dmmArr[2])) {
            sign = -1;
        } else {
            sign = 1;
        }
        double deg = Double.parseDouble(dmmArr[0]);
        double minutes = Double.parseDouble(dmmArr[1]) / 60;
        return (deg + minutes) * sign;
    }

    public static String degToDMS(double coordinate) {
        // Accepts -180 to 180 inclusive; NaN and values outside the range throw
        // IllegalArgumentException.
        if (coordinate < -180.0 || coordinate > 180.0 || Double.isNaN(coordinate)) {
            throw new IllegalArgumentException("coordinate=" + coordinate);
        }
        StringBuilder sb = new StringBuilder();
        // A negative value gets a leading '-' and is then handled as its magnitude.
        if (coordinate < 0) {
            sb.append('-');
            coordinate = -coordinate;
        }
        NumberFormat numberFormat = new DecimalFormat("00.000");
        // Each step keeps the whole part and scales the remaining fraction by 60: 33.5125 gives 33
        // degrees, 0.5125 × 60 = 30.75 gives 30 minutes, and 0.75 × 60 = 45 seconds.
        int degrees = (int) Math.floor(coordinate);

        // %02d only pads up to two digits, so values of 100 or more print three digits.
        sb.append(String.format("%02d", degrees));
        sb.append((char) 0x00B0);
        coordinate -= degrees;
        coordinate *= 60.0;
        int minutes = (int) Math.floor(coordinate);

        sb.append(String.format("%02d", minutes));
        sb.append("\'");
        coordinate -= minutes;
        coordinate *= 60.0;
        sb.append(numberFormat.format(coordinate));
        sb.append("\"");

        // DecimalFormat follows the default locale, which may write a comma decimal separator; the
        // replace turns it into '.' so dmsToDeg can parse it.
        return sb.toString().replace(",", ".");
    }

    public static String degToDMM(double coordinate) {
        if (coordinate < -180.0 || coordinate > 180.0 || Double.isNaN(coordinate)) {
            throw new IllegalArgumentException("coordinate=" + coordinate);
        }
        StringBuilder sb = new StringBuilder();
        if (coordinate < 0) {
            sb.append('-');
            coordinate = -coordinate;
        }
        // Minutes keep five decimals; e.g. 33.5 gives 33 degrees and 0.5 × 60 = 30, printed as
        // 33°30.00000'.
        NumberFormat numberFormat = new DecimalFormat("00.00000");
        int degrees = (int) Math.floor(coordinate);
        sb.append(String.format("%02d", degrees));
        sb.append((char) 0x00B0);
        coordinate -= degrees;
        coordinate *= 60.0;
        sb.append(numberFormat.format(coordinate));
        sb.append("\'");

        // The replace undoes a comma decimal separator from the default locale, so dmmToDeg can
        // parse the text.
        return sb.toString().replace(",", ".");
    }

}
