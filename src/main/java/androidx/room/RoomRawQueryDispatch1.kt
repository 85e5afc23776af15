/*
 * Dispatches one argument to a stateless operation picked by classId, covering query bodies and
 * small conversion helpers. Ids 14 to 21 take an SQLiteConnection, prepare a fixed DELETE or
 * SELECT on one table, and close the statement in finally even when stepping or reading throws.
 * Each SELECT id looks up its column indexes by name once, then maps every row into a model
 * object. Ids 4 to 8 run a SupportSQLiteStatement in one of its execution modes, and the remaining
 * ids cast, unwrap or convert the argument. The instance holds only classId, so one instance can
 * be reused across calls.
 */
package androidx.room

import androidx.compose.ui.layout.Placeable
import androidx.room.util.getColumnIndexOrThrow
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import coil.compose.AsyncImagePainter

import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData

import kotlinx.serialization.KSerializer

/** Several stateless lambdas, chosen by [classId]. */
public class RoomRawQueryDispatch1(
    public val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 first, so passing the wrong type for an id throws before any work
        // is done. Any id outside 0 to 28 falls through to the same CharSequence conversion as id
        // 28.
        return when (classId) {
            0 -> {
                // Type check only: the statement is neither stepped nor bound.
                p1 as SQLiteStatement
                Unit
            }
            1 -> {
                val statement = p1 as SQLiteStatement
                // Returns the Boolean from step(): true while a row is available, false once the
                // statement is done.
                statement.step()
            }
            2 -> {
                val statement = p1 as SQLiteStatement
                // Reads column 0 of every row as a Long and narrows it to Int. Duplicates collapse
                // because the result is a set, so rows 3, 3, 7 give {3, 7}. toInt keeps only the
                // low 32 bits, so values outside the Int range wrap.
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            3 -> {
                // The database is only type-checked, and the branch always returns null.
                p1 as SupportSQLiteDatabase
                null
            }
            4 -> {
                val statement = p1 as SupportSQLiteStatement
                // Returns the value in the first column of the first result row as a Long.
                statement.simpleQueryForLong()
            }
            5 -> {
                val statement = p1 as SupportSQLiteStatement
                statement.simpleQueryForString()
            }
            6 -> {
                val statement = p1 as SupportSQLiteStatement
                // Returns the number of rows the UPDATE or DELETE changed.
                statement.executeUpdateDelete()
            }
            7 -> {
                val statement = p1 as SupportSQLiteStatement
                statement.executeInsert()
            }
            8 -> {
                val statement = p1 as SupportSQLiteStatement
                // execute() produces no result, so Unit is returned to give the lambda a value.
                statement.execute()
                Unit
            }
            9 -> {
                // Only the first element is used, as the element serializer. An empty list makes
                // first() throw NoSuchElementException, and any extra elements are ignored.
                val list = p1 as List<*>
                @Suppress("UNCHECKED_CAST")
                SparseArraySerializer(list.first() as KSerializer<Any?>)
            }
            10 -> {
                // A null Long becomes 0: null gives 0L, and 42L stays 42L.
                val value = p1 as Long?
                value ?: 0L
            }
            11 -> {
                // Type check only: the placement scope is not used.
                p1 as Placeable.PlacementScope
                Unit
            }
            12 -> {
                // Returns the argument unchanged, typed as AsyncImagePainter.State; any other type
                // fails the cast.
                p1 as AsyncImagePainter.State
            }
            13 -> {
                p1 as Placeable.PlacementScope
                Unit
            }
            14 -> {
                val connection = p1 as SQLiteConnection
                // A single step() runs the DELETE, which removes every row of circledata and
                // returns no rows.
                val statement = connection.prepare("DELETE FROM circledata")
                try {
                    statement.step()
                } finally {
                    // Closing in finally releases the prepared statement even when step() throws.
                    statement.close()
                }
                Unit
            }
            15 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM circledata")
                try {
                    // Indexes are resolved by name before the first step, so a missing column
                    // throws before any row is read. The order of columns in SELECT * does not
                    // matter.
                    val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val snippetIndex = getColumnIndexOrThrow(statement, "snippet")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val positionIndex = getColumnIndexOrThrow(statement, "position")
                    val radiusIndex = getColumnIndexOrThrow(statement, "radius")
                    val imageIndex = getColumnIndexOrThrow(statement, "circleimage")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    val list = ArrayList<CircleData>()
                    // Each step() moves to the next row. The loop ends when none remain, so an
                    // empty table yields an empty list.
                    while (statement.step()) {
                        // Arguments are positional and must follow CircleData's parameter order.
                        // Color is read as a 64-bit integer and narrowed to Int, and radius is
                        // read as a Double.
                        list.add(
                            CircleData(
                                statement.getText(uuidIndex),
                                statement.getText(titleIndex),
                                statement.getText(snippetIndex),
                                statement.getLong(colorIndex).toInt(),
                                statement.getText(positionIndex),
                                statement.getDouble(radiusIndex),
                                statement.getText(imageIndex),
                                statement.getLong(timeIndex),
                            )
                        )
                    }
                    // The list is the value of the try block, and finally still closes the
                    // statement before the branch returns it.
                    list
                } finally {
                    statement.close()
                }
            }
            16 -> {
                val connection = p1 as SQLiteConnection
                // Same single-step DELETE pattern as id 14, applied to markerdata.
                val statement = connection.prepare("DELETE FROM markerdata")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            17 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM markerdata")
                try {
                    val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val snippetIndex = getColumnIndexOrThrow(statement, "snippet")
                    // Unlike the circle branch, MarkerData takes icon and image as text and color
                    // as its seventh argument, so the index order here differs from id 15.
                    val iconIndex = getColumnIndexOrThrow(statement, "markericon")
                    val positionIndex = getColumnIndexOrThrow(statement, "position")
                    val imageIndex = getColumnIndexOrThrow(statement, "markerimage")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    val list = ArrayList<MarkerData>()
                    while (statement.step()) {
                        list.add(
                            MarkerData(
                                statement.getText(uuidIndex),
                                statement.getText(titleIndex),
                                statement.getText(snippetIndex),
                                statement.getText(iconIndex),
                                statement.getText(positionIndex),
                                statement.getText(imageIndex),
                                statement.getLong(colorIndex).toInt(),
                                statement.getLong(timeIndex),
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val connection = p1 as SQLiteConnection
                // Same single-step DELETE pattern as id 14, applied to polygondata.
                val statement = connection.prepare("DELETE FROM polygondata")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM polygondata")
                try {
                    val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val snippetIndex = getColumnIndexOrThrow(statement, "snippet")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    // points is read as one text value per row, and no parsing of it happens here.
                    val pointsIndex = getColumnIndexOrThrow(statement, "points")
                    val imageIndex = getColumnIndexOrThrow(statement, "polyimage")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    val list = ArrayList<PolygonData>()
                    while (statement.step()) {
                        list.add(
                            PolygonData(
                                statement.getText(uuidIndex),
                                statement.getText(titleIndex),
                                statement.getText(snippetIndex),
                                statement.getLong(colorIndex).toInt(),
                                statement.getText(pointsIndex),
                                statement.getText(imageIndex),
                                statement.getLong(timeIndex),
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = p1 as SQLiteConnection
                // Same columns and argument order as id 19, but reads polylinedata into
                // PolylineData.
                val statement = connection.prepare("SELECT * FROM polylinedata")
                try {
                    val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val snippetIndex = getColumnIndexOrThrow(statement, "snippet")
                    val colorIndex = getColumnIndexOrThrow(statement, "color")
                    val pointsIndex = getColumnIndexOrThrow(statement, "points")
                    val imageIndex = getColumnIndexOrThrow(statement, "polyimage")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    val list = ArrayList<PolylineData>()
                    while (statement.step()) {
                        list.add(
                            PolylineData(
                                statement.getText(uuidIndex),
                                statement.getText(titleIndex),
                                statement.getText(snippetIndex),
                                statement.getLong(colorIndex).toInt(),
                                statement.getText(pointsIndex),
                                statement.getText(imageIndex),
                                statement.getLong(timeIndex),
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = p1 as SQLiteConnection
                // For polylines the DELETE is id 21, after the SELECT at id 20. The other tables
                // pair DELETE on the even id with SELECT on the odd id.
                val statement = connection.prepare("DELETE FROM polylinedata")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            22 -> {
                val sequence = p1 as Sequence<*>
                // Calls iterator() on the sequence each time. A sequence that can be iterated only
                // once throws if it is passed here a second time.
                sequence.iterator()
            }
            23 -> {
                val iterable = p1 as Iterable<*>
                iterable.iterator()
            }
            // Identity: returns the argument as it is, including null.
            24 -> p1
            25 -> {
                val value = p1 as IndexedValue<*>
                // Drops the index and keeps the wrapped value, so IndexedValue(2, "a") gives "a".
                value.value
            }
            // Returns a Boolean that is true only when the argument is null.
            26 -> p1 == null
            // Cast only: a non-String argument throws, and so does null, because the target type
            // is non-nullable.
            27 -> p1 as String
            28 -> {
                val sequence = p1 as CharSequence
                // Converts any CharSequence, such as a StringBuilder, to an immutable String.
                sequence.toString()
            }
            else -> {
                val sequence = p1 as CharSequence
                sequence.toString()
            }
        }
    }
}
