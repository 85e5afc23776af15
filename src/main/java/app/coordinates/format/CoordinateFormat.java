/*
 * Turns a LatLng into display text in one of several coordinate systems, and formats bearings,
 * areas and distances using unit choices read from SettingsFragment. A single shared Formatter
 * does all the work. formatCoordinate dispatches on a format key: it hands the simpler keys to
 * StringExtensionsKt and computes the bng and igr grid references and four transverse Mercator
 * variants inline. The ed503 and ed506 keys first move the point to another datum through
 * geocentric coordinates and then project it, while itrf3 and itrf6 project the input latitude and
 * longitude directly. Null keys, unknown keys and missing preferences fall back to empty text or
 * metre-based defaults.
 */
package app.coordinates.format;

import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.App;

import app.util.StringExtensionsKt;
import geodesy.core.ProjectionMath;
import geodesy.core.datum.Datum;
import geodesy.core.grid.GeoPoint;
import geodesy.core.grid.IgrConverter;
import geodesy.core.grid.OsngConverter;
import support.math.GeodesyMath;
import units.AngleConverter;
import units.AngleUnit;
import units.AreaConverter;
import units.AreaUnit;
import units.DistanceConverter;
import units.DistanceUnit;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds no state of its own; its only member is the shared formatter instance.
 */
public final class CoordinateFormat {

    /**
     * The one shared instance. The constructor ignores its argument, so passing null is enough.
     */
    public static final Formatter formatter = new Formatter(null);

    /**
     * Has no fields. Every method reads its inputs and the static preferences at call time, so its
     * methods can be called in any order.
     */
    public static final class Formatter {

        /**
         * Does nothing with the marker argument; the object carries no state to initialise.
         */
        public Formatter(DefaultConstructorMarker marker) {}

        /**
         * Returns "" for a null format or for any key not matched below; every matched key returns
         * straight from its case. ll is dereferenced in every matched case, so it must not be
         * null.
         */
        public final String formatCoordinate(LatLng ll, String format) {
            if (format != null) {
                // Sign of the geocentric x value, used to pick the longitude quadrant
                int xSign = 1;
                // A switch on a String compares with equals, so the key must match exactly,
                // including its lower case.
                switch (format) {
                    // The ddd, dmm, dms, utm, mgrs and sk42 keys return whatever the
                    // StringExtensionsKt helpers produce for ll, with no extra handling here.
                    case "ddd":
                        return StringExtensionsKt.toDdd(ll);
                    case "dmm":
                        return StringExtensionsKt.toDmm(ll);
                    case "dms":
                        return StringExtensionsKt.toDms(ll);
                    case "bng": {
                        // Only the converter's easting and northing are used; both the letters and
                        // the printed offsets come from them.
                        OsngConverter osng = new OsngConverter(new GeoPoint(ll.latitude, ll.longitude));
                        // letterIndex1 and letterIndex2 count whole 100000-unit columns and rows
                        // from the grid origin. Math.floor keeps a value such as 99999.9 in column
                        // 0.
                        int letterIndex1 = (int) Math.floor(osng.easting / 100000d);
                        int letterIndex2 = (int) Math.floor(osng.northing / 100000d);
                        String letter1;
                        // letter1 picks a 500000-unit block. Rows 0 to 4 give S or T, and rows 5
                        // to 9 give N or O, each split at column 5. Any row from 10 upward gives H
                        // whatever the column.
                        if (letterIndex2 < 5) {
                            if (letterIndex1 < 5) {
                                letter1 = "S";
                            } else {
                                letter1 = "T";
                            }
                        } else if (letterIndex2 < 10) {
                            if (letterIndex1 < 5) {
                                letter1 = "N";
                            } else {
                                letter1 = "O";
                            }
                        } else {
                            letter1 = "H";
                        }
                        // Grid letters skip 'I'
                        int letterCode = (4 - letterIndex2 % 5) * 5 + 65 + letterIndex1 % 5;
                        // Codes from 73 ('I') upward move up one, so 'I' is never produced.
                        // Example: easting 530000 and northing 180000 give indices 5 and 1 and
                        // letter1 "T". Then letterCode = 3*5 + 65 + 0 = 80, shifted to 81, so the
                        // prefix is "TQ".
                        if (letterCode >= 73) letterCode++;
                        // Casting the shifted code to char yields one uppercase letter between A
                        // and Z.
                        String letter2 = Character.toString((char) letterCode);
                        // e and n are the offsets inside the 100000-unit square, floored to whole
                        // units; dividing by 1d leaves the value unchanged. In the example above
                        // they are 30000 and 80000.
                        int e = (int) Math.floor((osng.easting - letterIndex1 * 100000) / 1d);
                        int n = (int) Math.floor((osng.northing - letterIndex2 * 100000) / 1d);
                        // Joins the two letters and the two offsets with single spaces, e.g. "TQ
                        // 30000 80000". The offsets are not zero-padded, so 5000 prints as 5000
                        // and not as 05000.
                        return letter1.toUpperCase() + letter2.toUpperCase() + " " + e + " " + n;
                    }
                    case "igr": {
                        // The igr reference has a single letter per 100000-unit square and no
                        // 500000-unit block letter.
                        IgrConverter igr = new IgrConverter(new GeoPoint(ll.latitude, ll.longitude));

                        int letterIndex1 = (int) Math.floor(igr.easting / 100000d);
                        // Unlike bng, the indices are used without a modulo, so only indices 0 to
                        // 4 map into the range A to Z. The pair (0, 4) gives 65, 'A', and the pair
                        // (4, 0) gives 89, which shifts to 90, 'Z'.
                        int letterIndex2 = (int) Math.floor(igr.northing / 100000d);

                        // Grid letters skip 'I'
                        int letterCode = 65 + (4 - letterIndex2) * 5 + letterIndex1;
                        // Example: easting 315000 and northing 234000 give indices 3 and 2. Then
                        // letterCode = 65 + 10 + 3 = 78, shifted past 'I' to 79, so the letter is
                        // "O".
                        if (letterCode >= 73) letterCode++;
                        String letter = Character.toString((char) letterCode);

                        // These are offsets inside the square, floored to whole units. The example
                        // above gives 15000 and 34000, so the result is "O 15000 34000".
                        int e = (int) Math.floor((igr.easting - letterIndex1 * 100000) / 1d);
                        int n = (int) Math.floor((igr.northing - letterIndex2 * 100000) / 1d);

                        return letter.toUpperCase() + " " + e + " " + n;
                    }
                    case "utm":
                        return StringExtensionsKt.toUtm(ll);
                    case "mgrs":
                        return StringExtensionsKt.toMgrs(ll);
                    case "sk42":
                        return StringExtensionsKt.toSk42(ll);
                    // Shifts the point to another datum, then projects it in 3-degree zones with a
                    // scale of 1.0. The result is "meridian easting northing " with a trailing
                    // space.
                    case "ed503": {
                        double latitude = ll.latitude;
                        double longitude = ll.longitude;
                        // The offsets dx, dy and dz come from this Datum, and every other constant
                        // in the branch is fixed. Choosing another Datum therefore changes only
                        // the three translations.
                        Datum datum503 = Datum.DEFAULT;
                        if (App.countryCode == "tr") {
                            datum503 = Datum.TR;
                        }
                        // Geodetic to geocentric coordinates
                        double phi = latitude * 0.017453292519943295;
                        // phi and lambda are in radians here. lambda is later overwritten with
                        // degrees, so its unit depends on where it is read.
                        double lambda = longitude * 0.017453292519943295;
                        double sinPhi = Math.sin(phi);
                        // primeRadius depends only on latitude. sinPhi and the fresh Math.sin(phi)
                        // give the same factor, so the denominator uses sin squared.
                        double primeRadius = 6.378137E06 / Math.sqrt(1.0 - Math.sin(phi) * sinPhi * 0.006694381316844346);
                        double sinLambda = Math.sin(lambda);
                        // Adding 0.0 means no height above the reference surface enters the
                        // geocentric position.
                        double radius = primeRadius + 0.0;
                        // x and y share the same cosine-of-latitude product and differ only in
                        // taking cos or sin of lambda. z uses a scaled radius, so all three are in
                        // the units of primeRadius.
                        double y = GeodesyMath.cosProduct(phi, sinLambda, radius);
                        double x = GeodesyMath.cosProduct(phi, Math.cos(lambda), radius);
                        double z = (primeRadius * 0.9933056186831557 + 0.0) * Math.sin(phi);
                        // Datum shift
                        double x50 = ProjectionMath.helmert(x, -1.0347e-06,
                                x * 1.0 + (2.2970472210969813e-06 * y + 1.4544410433286077e-09 * z), datum503.dx);
                        // Each axis gets the same scale argument and a rotated mix of x, y and z.
                        // The rotation terms are antisymmetric: the y coefficient in x50 is the
                        // negative of the x coefficient in y50, and the same holds for the other
                        // two pairs.
                        double y50 = ProjectionMath.helmert(y, -1.0347e-06,
                                -2.2970472210969813e-06 * x + (y * 1.0 + 8.872090364304508e-08 * z), datum503.dy);
                        double z50 = ProjectionMath.helmert(z, -1.0347e-06,
                                x * -1.4544410433286077e-09 + (y * -8.872090364304508e-08 + z * 1.0), datum503.dz);
                        // Geocentric back to geodetic, in degrees
                        if (x50 >= 0.0) {
                            // For x50 >= 0 the plain arctangent, in degrees, already lies within
                            // -90 to 90. An x50 of exactly 0 with a non-zero y50 gives ±90, from
                            // atan of ±infinity.
                            lambda = Math.atan(y50 / x50) * 57.29577951308232;
                        }
                        // xSign starts at 1 and is changed only here: to 0 for x50 == 0 and to -1
                        // for negative x50. It is a local, and only one case runs per call, so
                        // nothing carries over from the ed506 branch.
                        if (!(x50 > 0.0)) {
                            if (x50 == 0.0) {
                                xSign = 0;
                            } else {
                                xSign = -1;
                            }
                        }
                        // With negative x50 the longitude lies beyond ±90, where atan alone is off
                        // by 180 degrees. For example, x50 = -1 and y50 = 1 give atan(-1) = -45,
                        // plus 180 = 135.
                        if (xSign < 0 && y50 >= 0.0) {
                            lambda = Math.atan(y50 / x50) * 57.29577951308232 + 180.0;
                        }
                        // With y50 negative the correction goes the other way: x50 = -1 and y50 =
                        // -1 give 45 - 180 = -135. Every finite x50 reaches exactly one
                        // assignment, so lambda is in degrees from here on.
                        if (xSign < 0 && y50 < 0.0) {
                            lambda = Math.atan(y50 / x50) * 57.29577951308232 - 180.0;
                        }
                        // p combines y50·y50 with x50·x50 through sqrtProductPlus and serves as
                        // the horizontal term in the latitude formulas below.
                        double p = ProjectionMath.sqrtProductPlus(y50, y50, x50 * x50);
                        // theta is an auxiliary angle found in one closed-form step, with no
                        // iteration. The cubes of its sine and cosine then correct the z and p
                        // terms to give latitude50 in degrees.
                        double theta = Math.atan((6.378388E06 / Math.sqrt(p * p + z50 * z50) * 0.006722670021691465
                                + 0.9966329966333186) * z50 / p);
                        double latitudeNumerator = z50 * 0.9966329966333186
                                + Math.sin(theta) * 42879.797794316575 * Math.sin(theta) * Math.sin(theta);
                        double latitude50 = Math.atan(latitudeNumerator
                                / ((p - Math.cos(theta) * 42879.797794316575 * Math.cos(theta) * Math.cos(theta))
                                * 0.9966329966333186)) * 57.29577951308232;
                        Math.sin(lambda * 3.141592653589793 / 180.0);
                        Math.cos(3.141592653589793 * latitude50 / 180.0);
                        // Transverse Mercator series in a 3 degree zone
                        double phi50 = latitude50 * 0.017453292519943295;
                        // From here on the projection uses the shifted latitude phi50 and the
                        // degree value of lambda, not the input ll.
                        double tan = Math.tan(phi50);
                        // zone is the nearest multiple of 3 degrees and serves as the central
                        // meridian. For example, lambda 31.6 gives floor(33.1 / 3) * 3 = 33, so dl
                        // = -1.4. dl therefore lies in [-1.5, 1.5).
                        double zone = Math.floor((1.5 + lambda) / 3.0) * 3.0;
                        double dl = lambda - zone;
                        // eta2 and nu feed every series term. Both depend only on phi50, so all
                        // eight terms are fixed once the latitude is known, and only dl varies.
                        double eta2 = ProjectionMath.scaledCosSquare(phi50, Math.cos(phi50), 0.006768170196573675);
                        double nu = ProjectionMath.radiusOfCurvature(eta2, 1.0, 6.39993660810604E06);
                        double cos = Math.cos(phi50);
                        double nuCos = nu * cos;
                        // term1 divides by the degrees-per-radian factor so it can multiply dl in
                        // degrees directly. term7's divisor shows four more factors of the same
                        // kind.
                        double term1 = nuCos / 57.29577951308232;
                        double nuCos2 = nuCos * cos;
                        // The even-numbered terms build the northing and the odd-numbered ones
                        // build the easting. Each is later passed with as many copies of dl as its
                        // number.
                        double term2 = tan * nuCos2 / 6565.612700023488;
                        double nuCos3 = nuCos2 * cos;
                        double tan2 = tan * tan;
                        double term3 = nuCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
                        double term4 = (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2))
                                * (nu * tan * cos * cos * cos * cos / 2.5864362076025832E08);
                        double nuCos5 = nuCos3 * cos * cos;
                        double tan4 = tan2 * tan * tan;
                        double poly5 = 14.0 * eta2 + ProjectionMath.constantMinusProduct(tan, 18.0, tan, 5.0) + tan4;
                        double term5 = ProjectionMath.minusProductScaled(eta2, 58.0, tan, tan, poly5,
                                nuCos5 / 7.40959393377252E10);
                        double nuCos6 = nuCos5 * cos;
                        double term6 = ProjectionMath.minusProductScaled(tan, 330.0, tan, eta2,
                                61.0 - 58.0 * tan * tan + 270.0 * eta2 + tan4, tan * nuCos6 / 2.547230761865416E13);
                        double nuCos7 = nuCos6 * cos;
                        double tan6 = tan4 * tan * tan;
                        double poly7 = ProjectionMath.constantMinusProduct(tan, 479.0, tan, 61.0);
                        double term7 = nuCos7 / (1.654534400405919E07 * cos * 57.29577951308232 * 57.29577951308232
                                * 57.29577951308232 * 57.29577951308232)
                                * (ProjectionMath.addProductOfFive(tan, 179.0, tan, tan, tan, poly7) - tan6);
                        double term8 = cos * nuCos7 * tan / 4.682756579198342E18
                                * (GeodesyMath.productOfFive(tan, 543.0, tan, tan, tan)
                                + ProjectionMath.constantMinusProduct(tan, 3111.0, tan, 1385.0) - tan6);
                        // arc starts from phi50 and adds sine terms tagged 2, 4, 6, 8 and 10,
                        // nested innermost first, and is then scaled by the last argument. It is
                        // the part of the northing that does not depend on dl.
                        double arc = ProjectionMath.meridianArc(phi50, 10.0, -7.383287807074466e-15,
                                ProjectionMath.addSineTerm(phi50, 8.0, 4.9753291704711315e-12,
                                ProjectionMath.addSineTerm(phi50, 6.0, -3.496729456522545e-09,
                                ProjectionMath.addSineTerm(phi50, 4.0, 2.666006918304964e-06,
                                ProjectionMath.addSineTerm(phi50, 2.0, -0.002529508263491794, phi50)))),
                                6.367654500058608E06);
                        double northing;
                        // Northern points get the series times a scale of 1.0. On the equator
                        // itself northing stays 0.0, because neither of the two branches applies.
                        if (phi50 > 0.0) {
                            northing = (GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl)
                                    + ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc)))) * 1.0;
                        } else {
                            northing = 0.0;
                        }
                        // Southern points use the same series through sumScaledOffset, with scale
                        // 1.0 and an added 1E07. Their northings are therefore counted from that
                        // offset.
                        if (phi50 < 0.0) {
                            northing = GeodesyMath.sumScaledOffset(
                                    GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl),
                                    ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc))), 1.0, 1E07);
                        }
                        // The easting combines term1 with dl, term3 with three dl, term5 with five
                        // and term7 with seven, scaled by 1.0 and offset by 500000.0. A point on
                        // the central meridian, where dl = 0, lands at that offset.
                        double easting = GeodesyMath.sumScaledOffset(
                                GeodesyMath.productOfEight(term7, dl, dl, dl, dl, dl, dl, dl),
                                ProjectionMath.addProductOfSix(term5, dl, dl, dl, dl, dl,
                                ProjectionMath.addProductOfFour(term3, dl, dl, dl, term1 * dl)), 1.0, 500000.0);
                        // Math.round gives longs, so the text has no decimals. The first field is
                        // the central meridian in degrees, not a zone number; lambda 31.6 starts
                        // the text with "33 ".
                        return Math.round(zone) + " " + Math.round(easting) + " " + Math.round(northing) + " ";
                    }
                    // Uses the same geocentric, datum-shift and latitude steps as ed503. Only the
                    // zone rule, bands 6 degrees wide centred on odd multiples of 3, and the
                    // 0.9996 scale differ.
                    case "ed506": {
                        double latitude = ll.latitude;
                        double longitude = ll.longitude;
                        Datum datum506 = Datum.DEFAULT;
                        if (App.countryCode == "tr") {
                            datum506 = Datum.TR;
                        }
                        // Geodetic to geocentric coordinates
                        double phi = latitude * 0.017453292519943295;
                        double lambda = longitude * 0.017453292519943295;
                        double sinPhi = Math.sin(phi);
                        // Identical to the ed503 step: the radius depends only on latitude and no
                        // height is added.
                        double primeRadius = 6.378137E06 / Math.sqrt(1.0 - Math.sin(phi) * sinPhi * 0.006694381316844346);
                        double sinLambda = Math.sin(lambda);
                        double radius = primeRadius + 0.0;
                        double y = GeodesyMath.cosProduct(phi, sinLambda, radius);
                        double x = GeodesyMath.cosProduct(phi, Math.cos(lambda), radius);
                        double z = Math.sin(phi) * (primeRadius * 0.9933056186831557 + 0.0);
                        // Datum shift
                        double x50 = ProjectionMath.helmert(x, -1.0347e-06,
                                x * 1.0 + (2.2970472210969813e-06 * y + 1.4544410433286077e-09 * z), datum506.dx);
                        // The rotation and scale match ed503 exactly; only the Datum translations
                        // can differ.
                        double y50 = ProjectionMath.helmert(y, -1.0347e-06,
                                -2.2970472210969813e-06 * x + (y * 1.0 + 8.872090364304508e-08 * z), datum506.dy);
                        double z50 = ProjectionMath.helmert(z, -1.0347e-06,
                                x * -1.4544410433286077e-09 + (y * -8.872090364304508e-08 + z * 1.0), datum506.dz);
                        // Geocentric back to geodetic, in degrees
                        if (x50 >= 0.0) {
                            lambda = Math.atan(y50 / x50) * 57.29577951308232;
                        }
                        if (!(x50 > 0.0)) {
                            if (x50 == 0.0) {
                                xSign = 0;
                            } else {
                                xSign = -1;
                            }
                        }
                        if (xSign < 0 && y50 >= 0.0) {
                            // The same quadrant correction as in ed503, so lambda ends up in
                            // degrees within -180 to 180.
                            lambda = Math.atan(y50 / x50) * 57.29577951308232 + 180.0;
                        }
                        if (xSign < 0 && y50 < 0.0) {
                            lambda = Math.atan(y50 / x50) * 57.29577951308232 - 180.0;
                        }
                        double p = ProjectionMath.sqrtProductPlus(y50, y50, x50 * x50);
                        // The same closed-form latitude as in ed503, giving latitude50 in degrees.
                        double theta = Math.atan((6.378388E06 / Math.sqrt(p * p + z50 * z50) * 0.006722670021691465
                                + 0.9966329966333186) * z50 / p);
                        double latitudeNumerator = z50 * 0.9966329966333186
                                + Math.sin(theta) * 42879.797794316575 * Math.sin(theta) * Math.sin(theta);
                        double latitude50 = Math.atan(latitudeNumerator
                                / ((p - Math.cos(theta) * 42879.797794316575 * Math.cos(theta) * Math.cos(theta))
                                * 0.9966329966333186)) * 57.29577951308232;
                        Math.sin(lambda * 3.141592653589793 / 180.0);
                        Math.cos(3.141592653589793 * latitude50 / 180.0);
                        // Transverse Mercator series in a 6 degree zone
                        double phi50 = latitude50 * 0.017453292519943295;
                        double tan = Math.tan(phi50);
                        // zone is the centre of the 6-degree band that contains lambda. For
                        // example, lambda 29.0 gives floor(4.83) * 6 + 3 = 27, so dl = 2.0. dl
                        // lies in [-3, 3).
                        double zone = Math.floor(lambda / 6.0) * 6.0 + 3.0;
                        double dl = lambda - zone;
                        double eta2 = ProjectionMath.scaledCosSquare(phi50, Math.cos(phi50), 0.006768170196573675);
                        double nu = ProjectionMath.radiusOfCurvature(eta2, 1.0, 6.39993660810604E06);
                        double cos = Math.cos(phi50);
                        double nuCos = nu * cos;
                        double term1 = nuCos / 57.29577951308232;
                        double nuCos2 = nuCos * cos;
                        double term2 = tan * nuCos2 / 6565.612700023488;
                        double nuCos3 = nuCos2 * cos;
                        double tan2 = tan * tan;
                        double term3 = nuCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
                        double term4 = (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2))
                                * (nu * tan * cos * cos * cos * cos / 2.5864362076025832E08);
                        double nuCos5 = nuCos3 * cos * cos;
                        double tan4 = tan2 * tan * tan;
                        double term5 = ProjectionMath.minusProductScaled(eta2, 58.0, tan, tan,
                                14.0 * eta2 + ProjectionMath.constantMinusProduct(tan, 18.0, tan, 5.0) + tan4,
                                nuCos5 / 7.40959393377252E10);
                        double nuCos6 = nuCos5 * cos;
                        double term6 = ProjectionMath.minusProductScaled(tan, 330.0, tan, eta2,
                                61.0 - 58.0 * tan * tan + 270.0 * eta2 + tan4, tan * nuCos6 / 2.547230761865416E13);
                        double nuCos7 = nuCos6 * cos;
                        double tan6 = tan4 * tan * tan;
                        double poly7 = ProjectionMath.constantMinusProduct(tan, 479.0, tan, 61.0);
                        double term7 = nuCos7 / (1.654534400405919E07 * cos * 57.29577951308232 * 57.29577951308232
                                * 57.29577951308232 * 57.29577951308232)
                                * (ProjectionMath.addProductOfFive(tan, 179.0, tan, tan, tan, poly7) - tan6);
                        double term8 = cos * nuCos7 * tan / 4.682756579198342E18
                                * (GeodesyMath.productOfFive(tan, 543.0, tan, tan, tan)
                                + ProjectionMath.constantMinusProduct(tan, 3111.0, tan, 1385.0) - tan6);
                        double arc = ProjectionMath.meridianArc(phi50, 10.0, -7.383287807074466e-15,
                                ProjectionMath.addSineTerm(phi50, 8.0, 4.9753291704711315e-12,
                                ProjectionMath.addSineTerm(phi50, 6.0, -3.496729456522545e-09,
                                ProjectionMath.addSineTerm(phi50, 4.0, 2.666006918304964e-06,
                                ProjectionMath.addSineTerm(phi50, 2.0, -0.002529508263491794, phi50)))),
                                6.367654500058608E06);
                        double northing;
                        if (phi50 > 0.0) {
                            // The 6-degree branches scale both series by 0.9996 instead of 1.0;
                            // all other steps match the 3-degree ones.
                            northing = (GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl)
                                    + ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc)))) * 0.9996;
                        } else {
                            northing = 0.0;
                        }
                        if (phi50 < 0.0) {
                            // In the south, the 1E07 offset is added after the 0.9996 scale, as in
                            // the other branches.
                            northing = GeodesyMath.sumScaledOffset(
                                    GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl),
                                    ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc))), 0.9996, 1E07);
                        }
                        // With dl = 0 the easting is exactly the 500000.0 offset, since the scale
                        // touches only the series.
                        double easting = GeodesyMath.sumScaledOffset(
                                GeodesyMath.productOfEight(term7, dl, dl, dl, dl, dl, dl, dl),
                                ProjectionMath.addProductOfSix(term5, dl, dl, dl, dl, dl,
                                ProjectionMath.addProductOfFour(term3, dl, dl, dl, term1 * dl)), 0.9996, 500000.0);
                        // This branch produces text in the same shape as ed503, with a trailing
                        // space.
                        return Math.round(zone) + " " + Math.round(easting) + " " + Math.round(northing) + " ";
                    }
                    // Projects the input latitude and longitude directly, with no datum shift, in
                    // 3-degree zones at a scale of 1.0. Its eta2, nu and arc constants differ from
                    // those in the ed branches.
                    case "itrf3": {
                        double latitude = ll.latitude;
                        double longitude = ll.longitude;
                        // Transverse Mercator series in a 3 degree zone
                        double phi = latitude * 0.017453292519943295;
                        double tan = Math.tan(phi);
                        // Follows the same nearest-multiple-of-3 rule as ed503, written
                        // differently. For example, longitude -4.6 gives 3 * floor(-3.1 / 3) = -6,
                        // so dl = 1.4.
                        double zone = 3.0 * Math.floor((longitude + 1.5) / 3.0);
                        double dl = longitude - zone;
                        // phi is the input latitude in radians. Here it replaces the shifted phi50
                        // of the ed branches throughout.
                        double eta2 = ProjectionMath.scaledCosSquare(phi, Math.cos(phi), 0.006739498086922347);
                        double nu = ProjectionMath.radiusOfCurvature(eta2, 1.0, 6.399593630032283E06);
                        double cos = Math.cos(phi);
                        double nuCos = nu * cos;
                        double term1 = nuCos / 57.29577951308232;
                        double nuCos2 = nuCos * cos;
                        double term2 = tan * nuCos2 / 6565.612700023488;
                        double nuCos3 = nuCos2 * cos;
                        double tan2 = tan * tan;
                        double term3 = nuCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
                        double term4 = (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2))
                                * (nu * tan * cos * cos * cos * cos / 2.5864362076025832E08);
                        double nuCos5 = nuCos3 * cos * cos;
                        double tan4 = tan2 * tan * tan;
                        double term5 = ProjectionMath.minusProductScaled(eta2, 58.0, tan, tan,
                                14.0 * eta2 + ProjectionMath.constantMinusProduct(tan, 18.0, tan, 5.0) + tan4,
                                nuCos5 / 7.40959393377252E10);
                        double nuCos6 = nuCos5 * cos;
                        double term6 = ProjectionMath.minusProductScaled(tan, 330.0, tan, eta2,
                                61.0 - 58.0 * tan * tan + 270.0 * eta2 + tan4, tan * nuCos6 / 2.547230761865416E13);
                        double nuCos7 = nuCos6 * cos;
                        double tan6 = tan4 * tan * tan;
                        double poly7 = ProjectionMath.constantMinusProduct(tan, 479.0, tan, 61.0);
                        double term7 = (ProjectionMath.addProductOfFive(tan, 179.0, tan, tan, tan, poly7) - tan6)
                                * (nuCos7 / (1.654534400405919E07 * cos * 57.29577951308232 * 57.29577951308232
                                * 57.29577951308232 * 57.29577951308232));
                        double term8 = cos * nuCos7 * tan / 4.682756579198342E18
                                * (GeodesyMath.productOfFive(tan, 543.0, tan, tan, tan)
                                + ProjectionMath.constantMinusProduct(tan, 3111.0, tan, 1385.0) - tan6);
                        double arc = ProjectionMath.meridianArc(phi, 10.0, -7.228733055449504e-15,
                                ProjectionMath.addSineTerm(phi, 8.0, 4.891834219241438e-12,
                                ProjectionMath.addSineTerm(phi, 6.0, -3.452625482178586e-09,
                                ProjectionMath.addSineTerm(phi, 4.0, 2.6435421111358393e-06,
                                ProjectionMath.addSineTerm(phi, 2.0, -0.0025188284169838306, phi)))),
                                6.367449143702611E06);
                        double northing;
                        // At a phi of exactly 0 the northing stays 0.0. The 1E07 offset applies
                        // only south of the equator.
                        if (phi > 0.0) {
                            northing = (GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl)
                                    + ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc)))) * 1.0;
                        } else {
                            northing = 0.0;
                        }
                        if (phi < 0.0) {
                            northing = GeodesyMath.sumScaledOffset(
                                    GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl),
                                    ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc))), 1.0, 1E07);
                        }
                        // Easting uses the odd terms with scale 1.0 and the 500000.0 offset.
                        double easting = GeodesyMath.sumScaledOffset(
                                GeodesyMath.productOfEight(term7, dl, dl, dl, dl, dl, dl, dl),
                                ProjectionMath.addProductOfSix(term5, dl, dl, dl, dl, dl,
                                ProjectionMath.addProductOfFour(term3, dl, dl, dl, term1 * dl)), 1.0, 500000.0);
                        // The result has the same text shape as the ed branches: meridian, easting
                        // and northing, then a trailing space.
                        return Math.round(zone) + " " + Math.round(easting) + " " + Math.round(northing) + " ";
                    }
                    // Projects directly in 6-degree zones at a scale of 0.9996. Apart from the
                    // zone width and scale it matches itrf3 step for step.
                    case "itrf6": {
                        double latitude = ll.latitude;
                        double longitude = ll.longitude;
                        // Transverse Mercator series in a 6 degree zone
                        double phi = latitude * 0.017453292519943295;
                        double tan = Math.tan(phi);
                        // For example, longitude -0.5 gives floor(-0.083) * 6 + 3 = -3, so dl =
                        // 2.5. Using floor rather than truncation toward zero keeps negative
                        // longitudes in the correct band.
                        double zone = Math.floor(longitude / 6.0) * 6.0 + 3.0;
                        double dl = longitude - zone;
                        double eta2 = ProjectionMath.scaledCosSquare(phi, Math.cos(phi), 0.006739498086922347);
                        double nu = ProjectionMath.radiusOfCurvature(eta2, 1.0, 6.399593630032283E06);
                        double cos = Math.cos(phi);
                        double nuCos = nu * cos;
                        double term1 = nuCos / 57.29577951308232;
                        double nuCos2 = nuCos * cos;
                        double term2 = tan * nuCos2 / 6565.612700023488;
                        double nuCos3 = nuCos2 * cos;
                        double tan2 = tan * tan;
                        double term3 = nuCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
                        double term4 = (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2))
                                * (nu * tan * cos * cos * cos * cos / 2.5864362076025832E08);
                        double nuCos5 = nuCos3 * cos * cos;
                        double tan4 = tan2 * tan * tan;
                        double term5 = ProjectionMath.minusProductScaled(eta2, 58.0, tan, tan,
                                14.0 * eta2 + ProjectionMath.constantMinusProduct(tan, 18.0, tan, 5.0) + tan4,
                                nuCos5 / 7.40959393377252E10);
                        double nuCos6 = nuCos5 * cos;
                        double term6 = ProjectionMath.minusProductScaled(tan, 330.0, tan, eta2,
                                61.0 - 58.0 * tan * tan + 270.0 * eta2 + tan4, tan * nuCos6 / 2.547230761865416E13);
                        double nuCos7 = nuCos6 * cos;
                        double tan6 = tan4 * tan * tan;
                        double poly7 = ProjectionMath.constantMinusProduct(tan, 479.0, tan, 61.0);
                        double term7 = (ProjectionMath.addProductOfFive(tan, 179.0, tan, tan, tan, poly7) - tan6)
                                * (nuCos7 / (1.654534400405919E07 * cos * 57.29577951308232 * 57.29577951308232
                                * 57.29577951308232 * 57.29577951308232));
                        double term8 = cos * nuCos7 * tan / 4.682756579198342E18
                                * (GeodesyMath.productOfFive(tan, 543.0, tan, tan, tan)
                                + ProjectionMath.constantMinusProduct(tan, 3111.0, tan, 1385.0) - tan6);
                        double arc = ProjectionMath.meridianArc(phi, 10.0, -7.228733055449504e-15,
                                ProjectionMath.addSineTerm(phi, 8.0, 4.891834219241438e-12,
                                ProjectionMath.addSineTerm(phi, 6.0, -3.452625482178586e-09,
                                ProjectionMath.addSineTerm(phi, 4.0, 2.6435421111358393e-06,
                                ProjectionMath.addSineTerm(phi, 2.0, -0.0025188284169838306, phi)))),
                                6.367449143702611E06);
                        double northing;
                        if (phi > 0.0) {
                            // Northern points are scaled by 0.9996 and get no offset.
                            northing = (GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl)
                                    + ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc)))) * 0.9996;
                        } else {
                            northing = 0.0;
                        }
                        if (phi < 0.0) {
                            northing = GeodesyMath.sumScaledOffset(
                                    GeodesyMath.productOfNine(term8, dl, dl, dl, dl, dl, dl, dl, dl),
                                    ProjectionMath.addProductOfSeven(term6, dl, dl, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfFive(term4, dl, dl, dl, dl,
                                    ProjectionMath.addProductOfThree(term2, dl, dl, arc))), 0.9996, 1E07);
                        }
                        // Easting is scaled by 0.9996 before the 500000.0 offset is added.
                        double easting = GeodesyMath.sumScaledOffset(
                                GeodesyMath.productOfEight(term7, dl, dl, dl, dl, dl, dl, dl),
                                ProjectionMath.addProductOfSix(term5, dl, dl, dl, dl, dl,
                                ProjectionMath.addProductOfFour(term3, dl, dl, dl, term1 * dl)), 0.9996, 500000.0);
                        return Math.round(zone) + " " + Math.round(easting) + " " + Math.round(northing) + " ";
                    }
                    // Keys with no case leave the switch and reach the empty-string return.
                    default:
                        break;
                }
            }
            // Reached for a null format or an unmatched key. Callers get "" rather than an
            // exception.
            return "";
        }

        // Uses the saved coordinate format when bit 2 of the mask marks the format as omitted
        public static String formatCoordinateDefault(Formatter formatter, LatLng latLng, String format, int mask) {
            // If the mask bit is set but SettingsFragment.preferences is null, coordinateFormat
            // stays null and the call below returns "".
            String coordinateFormat = null;
            if ((mask & 2) != 0) {
                SharedPreferences preferences = SettingsFragment.preferences;
                if (preferences != null) {
                    // If no format is saved, this falls back to "ddd". The format argument is
                    // ignored on this path.
                    coordinateFormat = preferences.getString("coordinateFormat", "ddd");
                }
            } else {
                coordinateFormat = format;
            }
            // Calls the formatter that was passed in, not the shared field, so any Formatter
            // instance gives the same result.
            return formatter.formatCoordinate(latLng, coordinateFormat);
        }

        /**
         * Normalises the bearing into degrees and then converts it to the saved compass unit. Any
         * unit value other than 400, 6000 or 6400 leaves the result in degrees.
         */
        public final int bearingToUnit(double bearing) {
            // Adding 360 before taking % maps -90 to 270 and 450 to 90. Java's % keeps the sign of
            // the dividend, so bearings below -360 stay negative; -400 gives -40.
            double angle = (bearing + 360.0d) % 360.0d;
            int compassUnit = SettingsFragment.getCompassUnit();
            if (compassUnit != 400) {
                if (compassUnit != 6000) {
                    if (compassUnit == 6400) {
                        angle = new AngleConverter().setValue(angle).convertTo(AngleUnit.MIL);
                    }
                } else {
                    // The 6000 setting converts to SE and then multiplies by 1000 before rounding.
                    angle = new AngleConverter().setValue(angle).convertTo(AngleUnit.SE) * 1000;
                }
            } else {
                angle = new AngleConverter().setValue(angle).convertTo(AngleUnit.G);
            }
            // Rounding comes after conversion, so a fraction is rounded in the target unit, not in
            // degrees.
            return StringExtensionsKt.roundToInt(angle);
        }

        /**
         * Takes an area in AreaUnit.M, converts it to the saved areaUnit preference and appends
         * that preference string as a suffix, with no space.
         */
        public final String formatArea(double area) {
            String format;
            // Every conversion starts from AreaUnit.M, so callers must pass the area in that unit.
            AreaUnit areaUnit = AreaUnit.M;
            SharedPreferences preferences = SettingsFragment.preferences;
            String unit;
            if (preferences != null) {
                // "m²" is the default in two cases: when the key is absent and, through the null
                // branch, when the preferences object itself is null.
                unit = preferences.getString("areaUnit", "m²");
            } else {
                unit = null;
            }
            if (unit != null) {
                switch (unit) {
                    // ha, km² and mi² show two decimals, while ft², yd² and the default show none.
                    // Grouping separators come from the default locale; 25000 in ha gives "2.50ha"
                    // where the locale uses a period.
                    case "ha": {
                        AreaConverter converter = new AreaConverter();
                        converter.setValue(converter, area, areaUnit);
                        format = String.format("%,.2f", Arrays.copyOf(new Object[]{converter.convertTo(AreaUnit.HA)}, 1));
                        break;
                    }
                    case "km²": {
                        AreaConverter converter = new AreaConverter();
                        converter.setValue(converter, area, areaUnit);
                        format = String.format("%,.2f", Arrays.copyOf(new Object[]{converter.convertTo(AreaUnit.K)}, 1));
                        break;
                    }
                    case "mi²": {
                        AreaConverter converter = new AreaConverter();
                        converter.setValue(converter, area, areaUnit);
                        format = String.format("%,.2f", Arrays.copyOf(new Object[]{converter.convertTo(AreaUnit.MI)}, 1));
                        break;
                    }
                    case "ft²": {
                        AreaConverter converter = new AreaConverter();
                        converter.setValue(converter, area, areaUnit);
                        format = String.format("%,.0f", Arrays.copyOf(new Object[]{converter.convertTo(AreaUnit.FT)}, 1));
                        break;
                    }
                    case "yd²": {
                        AreaConverter converter = new AreaConverter();
                        converter.setValue(converter, area, areaUnit);
                        format = String.format("%,.0f", Arrays.copyOf(new Object[]{converter.convertTo(AreaUnit.YD)}, 1));
                        break;
                    }
                    default:
                        // Any other saved unit string, including "m²", prints the area unconverted
                        // as a whole number.
                        format = String.format("%,.0f", Arrays.copyOf(new Object[]{Double.valueOf(area)}, 1));
                        break;
                }
            } else {
                format = String.format("%,.0f", Arrays.copyOf(new Object[]{Double.valueOf(area)}, 1));
            }
            // The suffix is read from the preferences a second time and is not taken from unit.
            // With unchanged preferences the two reads agree.
            SharedPreferences unitPreferences = SettingsFragment.preferences;
            return format + (unitPreferences != null ? unitPreferences.getString("areaUnit", "m²") : "m²");
        }

        /**
         * Converts a distance given in metres to the saved distance unit. ft and yd print whole
         * numbers and mi and nmi print two decimals; a null unit or any other unit prints metres
         * with an "m" suffix.
         */
        public final String formatDistance(double distance) {
            String unit = SettingsFragment.getDistanceUnit();
            if (unit != null) {
                switch (unit) {
                    case "ft": {
                        // For example, 1500 in ft gives about 4921, printed as "4,921ft" with the
                        // default locale's grouping.
                        String format = String.format("%,.0f", Arrays.copyOf(new Object[]{
                                Double.valueOf(new DistanceConverter().setValue(distance).convertTo(DistanceUnit.FT))}, 1));
                        return format + "ft";
                    }
                    case "mi": {
                        String format = String.format("%,.2f", Arrays.copyOf(new Object[]{
                                Double.valueOf(new DistanceConverter().setValue(distance).convertTo(DistanceUnit.MI))}, 1));
                        return format + "mi";
                    }
                    case "nmi": {
                        String format = String.format("%,.2f", Arrays.copyOf(new Object[]{
                                Double.valueOf(new DistanceConverter().setValue(distance).convertTo(DistanceUnit.NMIINT))}, 1));
                        return format + "nmi";
                    }
                    case "yd": {
                        String format = String.format("%,.0f", Arrays.copyOf(new Object[]{
                                Double.valueOf(new DistanceConverter().setValue(distance).convertTo(DistanceUnit.YD))}, 1));
                        return format + "yd";
                    }
                    // Unmatched units, such as a saved "m", fall through to the metre output
                    // below.
                    default:
                        break;
                }
            }
            // The fallback prints the unconverted distance as a whole number of metres, e.g.
            // 1234.6 becomes "1,235m".
            String format = String.format("%,.0f", Arrays.copyOf(new Object[]{Double.valueOf(distance)}, 1));
            return format + "m";
        }
    }
}
