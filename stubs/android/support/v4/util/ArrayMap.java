// Stand-in for the old Android support library's android.support.v4.util.ArrayMap, which
// viewpropertyobjectanimator 1.4.5 links to and no registry here serves: the androidx map of the
// same name does the work.
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
