/*
 * Converts between textual coordinate notations and Google Maps LatLng values. Every method is
 * static and shares no state; each call builds its own formatters. The parsers (the ...ToLatLon
 * and ...ToDeg methods) turn a string into degrees or a LatLng. Most of the LatLng parsers catch
 * any exception and return null, but the ED50/ITRF parsers let exceptions through. The
 * getXxxString formatters go the other way, and several write exactly the layout their matching
 * parser splits on. Decimal degree, DMM and DMS forms are handled here; grid systems are delegated
 * to OSRef, IrishRef, Itrf, Sk, Utm and the Coordinates MGRS library.
 */
package com.drabelor.lib.gps.zcoord;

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
import java.util.Locale;

public class CoordConvert {
    public static LatLng bngToLatLon(String coord) {
        try {
            // Every space is removed so grouped input reaches OSRef as one token. Any exception,
            // including OSRef rejecting the text, yields null without printing a stack trace,
            // unlike the other LatLng parsers.
            coord = coord.replace(" ", "");
            OSRef oSRef = new OSRef(coord);
            LatLngJcoord latLngjcoord = oSRef.toLatLng();
            return new LatLng(latLngjcoord.getLatitude(), latLngjcoord.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }

    public static Double dddToDeg(String coord) {
        // Upper-casing lets a lower-case hemisphere letter match. For example, "48.5°s" splits
        // into ["48.5", "S"] and returns -48.5. Input without a trailing letter, such as "48.5°",
        // splits to a single element, so part[1] throws ArrayIndexOutOfBoundsException.
        coord = coord.trim().toUpperCase();
        String[] part = coord.split("[°]");
        double sign;
        if ("S".equals(part[1]) || "W".equals(part[1])) {
            sign = -1;
        } else {
            sign = 1;
        }
        double deg = Double.parseDouble(part[0]);

        return sign * deg;
    }


    public static LatLng dddToLatLon(String coord) {
        try {
            // The split uses a single space, so exactly one space must separate latitude and
            // longitude; the output of getDddString has this form, and any exception from dddToDeg
            // becomes null.
            String[] part = coord.trim().split(" ");
            double lat = dddToDeg(part[0]);
            double lng = dddToDeg(part[1]);
            return (new LatLng(lat, lng));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Example: -12.5 gives d = 12 and minutes = 30.0, which produces "-12°30.00000'"; the limit of
     * 180 produces "180°00.00000'".
     */
    public static String degToDMM(double degrees) {
        // Only strictly -180 to 180°
        if (degrees < -180 || degrees > 180 || Double.isNaN(degrees))
            throw new IllegalArgumentException("coordinate=" + degrees);
        StringBuilder sb = new StringBuilder();
        // Determine and strip sign
        if (degrees < 0) {
            sb.append('-');
            degrees = -degrees;
        }
        // Build formatter for sub-minutes
        NumberFormat nf2 = new DecimalFormat("00.00000");
        // Extract degrees
        int d = (int) Math.floor(degrees);
        sb.append(String.format("%02d", d)).append('°');
        // Extract minutes and sub-minutes
        double minutes = 60 * (degrees - d);
        sb.append(nf2.format(minutes)).append("'");
        // The DecimalFormat uses the default locale, which may write a comma as the decimal
        // separator; this turns it into a point so dmmToDeg can parse the result.
        return sb.toString().replace(",", ".");
    }

    /**
     * Example: 12.5125 gives d = 12 and minutes = 30.75, so m = 30 and seconds = 45.0, which
     * produces "12°30'45.000\"".
     */
    public static String degToDMS(double degrees) {
        // Only strictly -180 to 180°
        if (degrees < -180 || degrees > 180 || Double.isNaN(degrees))
            throw new IllegalArgumentException("coordinate=" + degrees);
        StringBuilder sb = new StringBuilder();
        // Determine and strip sign
        if (degrees < 0) {
            sb.append('-');
            degrees = -degrees;
        }
        // Build formatter for sub-seconds
        NumberFormat nf3 = new DecimalFormat("00.000");
        // Extract degrees
        int d = (int) Math.floor(degrees);
        sb.append(String.format("%02d", d)).append('°');
        // Extract minutes
        double minutes = 60 * (degrees - d);
        int m = (int) Math.floor(minutes);
        sb.append(String.format("%02d", m)).append("'");
        // Extract seconds and sub-seconds
        double seconds = 60 * (minutes - m);
        sb.append(nf3.format(seconds)).append("\"");
        // The comma-to-point swap has the same locale reason as in degToDMM.
        return sb.toString().replace(",", ".");
    }

    public static Double dmmToDeg(String coord) {
        coord = coord.trim().toUpperCase();
        // Example: "12°30.5'N" splits into ["12", "30.5", "N"] and returns 12 + 30.5/60 =
        // 12.508333. A value without a hemisphere letter has no part[2] and throws.
        String[] part = coord.split("[°']");
        double sign;
        if ("S".equals(part[2]) || "W".equals(part[2])) {
            sign = -1;
        } else {
            sign = 1;
        }
        double deg = Double.parseDouble(part[0]);
        double min = Double.parseDouble(part[1]);
        return sign * (deg + min / 60);
    }

    public static LatLng dmmToLatLon(String coord) {
        try {
            // The two tokens must be separated by a single space, as getDmmString writes them; an
            // exception from either token yields null.
            String[] part = coord.trim().split(" ");
            double lat = dmmToDeg(part[0]);
            double lng = dmmToDeg(part[1]);
            return (new LatLng(lat, lng));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static Double dmsToDeg(String coord) {
        coord = coord.trim().toUpperCase();
        // Example: "12°30'45\"E" splits into ["12", "30", "45", "E"] and returns 12 + 0.5 + 0.0125
        // = 12.5125.
        String[] part = coord.split("[°'\"]");
        double sign;
        if ("S".equals(part[3]) || "W".equals(part[3])) {
            sign = -1;
        } else {
            sign = 1;
        }
        double deg = Double.parseDouble(part[0]);
        double min = Double.parseDouble(part[1]);
        double sec = Double.parseDouble(part[2]);
        return sign * (deg + min / 60 + sec / (60 * 60));
    }

    public static LatLng dmsToLatLon(String coord) {
        try {
            // The input layout matches getDmsString output, and any parse exception yields null.
            String[] parts = coord.trim().split(" ");
            double lat = dmsToDeg(parts[0]);
            double lng = dmsToDeg(parts[1]);
            return (new LatLng(lat, lng));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LatLng ed503ToLatLon(String coord) {
        // Markers must be upper case, as only "X", "Y" and "DOM" are replaced by spaces. Tokens
        // kept are those of digits and decimal points only or containing '-'. The empty check is
        // needed because isDigitsOnly("") is true and split yields empty tokens between adjacent
        // spaces. Unlike the parsers with a try block, this throws on fewer than three kept values
        // instead of returning null.
        String[] p = coord.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");

        ArrayList<Double> values = new ArrayList<>();
        for (String s : p) {
            if (TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) {
                if (!s.equals("")) values.add(Double.valueOf(s));
            }
        }
        // The first kept value is the zone and is truncated to int; the next two are the
        // coordinates, in the order getTrEd50_3String writes them.
        return (Itrf.fromEd50_3(values.get(1), values.get(2), values.get(0).intValue()));
    }

    /**
     * The same parsing as ed503ToLatLon: kept values are zone, x, y, and fewer than three throws
     * IndexOutOfBoundsException instead of returning null.
     */
    public static LatLng ed506ToLatLon(String coord) {
        String[] p = coord.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        ArrayList<Double> values = new ArrayList<>();
        for (String s : p) {
            if (TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) {
                if (!s.equals("")) values.add(Double.valueOf(s));
            }
        }
        return (Itrf.fromEd50_6(values.get(1), values.get(2), values.get(0).intValue()));
    }

    public static String getDddString(LatLng pos) {
        StringBuilder sb = new StringBuilder();
        // German symbols with the decimal separator forced to '.' make the output independent of
        // the device locale; the pattern has no grouping, so only the decimal point appears.
        DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.GERMAN);
        sym.setDecimalSeparator('.');
        NumberFormat nfLatLon = new DecimalFormat("00.000000", sym);
        // The absolute value is printed and the sign moves to the hemisphere letter. For example,
        // -33.5 becomes "33.500000°S", which dddToDeg reads back as -33.5.
        sb.append(nfLatLon.format(Math.abs(pos.latitude)));
        sb.append('°');
        if (pos.latitude < 0) sb.append("S");
        else sb.append("N");
        sb.append(" ");
        sb.append(nfLatLon.format(Math.abs(pos.longitude)));
        sb.append('°');
        if (pos.longitude < 0) sb.append("W");
        else sb.append("E");
        return sb.toString();
    }

    public static String getDmmString(LatLng pos) {
        StringBuilder sb = new StringBuilder();
        // Passing the absolute value means degToDMM never writes '-', so the hemisphere letter
        // alone carries the sign that dmmToDeg expects in part[2].
        sb.append(degToDMM(Math.abs(pos.latitude)));
        if (pos.latitude < 0) sb.append("S");
        else sb.append("N");
        sb.append(" ");
        sb.append(degToDMM(Math.abs(pos.longitude)));
        if (pos.longitude < 0) sb.append("W");
        else sb.append("E");
        return sb.toString();
    }

    public static String getDmsString(LatLng pos) {
        StringBuilder sb = new StringBuilder();
        // The sign is moved to the hemisphere letter, as in getDmmString, producing the layout
        // dmsToDeg splits on.
        sb.append(degToDMS(Math.abs(pos.latitude)));
        if (pos.latitude < 0) sb.append("S");
        else sb.append("N");
        sb.append(" ");
        sb.append(degToDMS(Math.abs(pos.longitude)));
        if (pos.longitude < 0) sb.append("W");
        else sb.append("E");
        return sb.toString();
    }

    public static String getIrishRefString(LatLng pos) {
        IrishRef irishRef = new IrishRef(new LatLngJcoord(pos.latitude, pos.longitude));
        return irishRef.toSixFigureString();
    }

    public static String getLatLonString(LatLng pos) {
        DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.GERMAN);
        sym.setDecimalSeparator('.');
        NumberFormat nfLatLon = new DecimalFormat("00.000000", sym);
        // Unlike getDddString, signs stay in the numbers. For example, (-12.5, 3.25) gives
        // "-12.500000 , 03.250000".
        return nfLatLon.format(pos.latitude) + " , " + nfLatLon.format(pos.longitude);
    }

    public static String getMgrsString(LatLng pos) {
        // When the second space-separated token of the library result has five characters, a space
        // is inserted after the first three characters of the whole string.
        String[] mgrs = Coordinates.mgrsFromLatLon(pos.latitude, pos.longitude).split(" ");
        StringBuilder sb = new StringBuilder(Coordinates.mgrsFromLatLon(pos.latitude, pos.longitude));
        if (mgrs[1].length() == 5) sb.insert(3, " ");
        return sb.toString();
    }

    public static String getOSNGString(LatLng pos) {
        OSRef osRef = new OSRef(new LatLngJcoord(pos.latitude, pos.longitude));
        // Precision is fixed at six digits, whatever the source accuracy.
        return osRef.getOsRefWithPrecisionOf(OSRef.Precision.SIX_DIGITS);
    }

    public static String getSk42String(LatLng pos) {
        // The text layout comes entirely from XY.toStringYX.
        XY sk = Sk.toSk42(pos);
        return sk.toStringYX();
    }

    public static String getTrEd50_3String(LatLng pos) {
        Itrf utm = Itrf.toEd50_3(pos.latitude, pos.longitude);
        StringBuilder sb = new StringBuilder();
        // The layout is "dom x X roundedY Y": x is appended unrounded as a double and y is rounded
        // to a long. The ED50/ITRF parsers read this back by turning the X and Y markers into
        // spaces.
        sb.append(utm.dom);
        sb.append(" ");
        sb.append(utm.x);
        sb.append(" X ");
        sb.append(Math.round(utm.y));
        sb.append(" Y");
        return sb.toString();
    }

    public static String getTrEd50_6String(LatLng pos) {
        // The same layout as getTrEd50_3String, with the six-degree ED50 transform.
        Itrf utm = Itrf.toEd50_6(pos.latitude, pos.longitude);
        StringBuilder sb = new StringBuilder();
        sb.append(utm.dom);
        sb.append(" ");
        sb.append(utm.x);
        sb.append(" X ");
        sb.append(Math.round(utm.y));
        sb.append(" Y");
        return sb.toString();
    }

    public static String getTrItrf_3String(LatLng pos) {
        // The same layout as the ED50 formatters, with the three-degree ITRF transform.
        Itrf utm = Itrf.toItrf_3(pos.latitude, pos.longitude);
        StringBuilder sb = new StringBuilder();
        sb.append(utm.dom);
        sb.append(" ");
        sb.append(utm.x);
        sb.append(" X ");
        sb.append(Math.round(utm.y));
        sb.append(" Y");
        return sb.toString();
    }

    public static String getTrItrf_6String(LatLng pos) {
        // The same layout as the ED50 formatters, with the six-degree ITRF transform.
        Itrf utm = Itrf.toItrf_6(pos.latitude, pos.longitude);
        StringBuilder sb = new StringBuilder();
        sb.append(utm.dom);
        sb.append(" ");
        sb.append(utm.x);
        sb.append(" X ");
        sb.append(Math.round(utm.y));
        sb.append(" Y");
        return sb.toString();
    }

    public static LatLng igrToLatLon(String coord) {
        try {
            // Spaces are stripped before IrishRef parses the text; any exception is printed and
            // turned into null.
            coord = coord.replace(" ", "");
            IrishRef irishRef = new IrishRef(coord);
            LatLngJcoord latLngjcoord = irishRef.toLatLng();
            return new LatLng(latLngjcoord.getLatitude(), latLngjcoord.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static LatLng itrf3ToLatLon(String coord) {
        // Parsing is identical to ed503ToLatLon: the zone comes first, then x and y, and short
        // input throws.
        String[] p = coord.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        ArrayList<Double> values = new ArrayList<>();
        for (String s : p) {
            if (TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) {
                if (!s.equals("")) values.add(Double.valueOf(s));
            }
        }
        return (Itrf.fromItrf_3(values.get(1), values.get(2), values.get(0).intValue()));
    }

    public static LatLng itrf6ToLatLon(String coord) {
        // Parsing is identical to ed503ToLatLon, here feeding the six-degree ITRF transform.
        String[] p = coord.replace("X", " ").replace("Y", " ").replace("DOM", " ").split(" ");
        ArrayList<Double> values = new ArrayList<>();
        for (String s : p) {
            if (TextUtils.isDigitsOnly(s.replace(".", "")) || s.contains("-")) {
                if (!s.equals("")) values.add(Double.valueOf(s));
            }
        }
        return (Itrf.fromItrf_6(values.get(1), values.get(2), values.get(0).intValue()));
    }

    public static LatLng mgrsToLatLon(String coord) {
        try {
            // Any exception thrown by the MGRS library for malformed text is printed and returned
            // as null.
            String[] mgrs = coord.split(" ");
            StringBuilder sb = new StringBuilder(coord);
            if (mgrs.length == 4) sb.replace(2, 2, "");
            double[] latLon = Coordinates.latLonFromMgrs(coord);
            return (new LatLng(latLon[0], latLon[1]));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LatLng sk42ToLatLon(String coord) {
        try {
            String[] p = coord.split(" ");
            // The third space-separated token becomes the first XY argument and the first token
            // the second; the middle token is not read. Fewer than three tokens, or a non-number,
            // yields null.
            XY skRef = new XY(Double.parseDouble(p[2]), Double.parseDouble(p[0]));
            return (Sk.fromSk42(skRef));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LatLng utmToLatLon(String coord) {
        try {
            String[] p = coord.trim().split(" ");
            // Four tokens mean the zone number and band letter were separated. For example, "33 T
            // 500000 4649776" is rejoined as "33T 500000 4649776" before Utm parses it.
            if (p.length == 4) coord = p[0] + p[1] + " " + p[2] + " " + p[3];
            Utm utm = new Utm();
            return (utm.toLatLng(coord));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
