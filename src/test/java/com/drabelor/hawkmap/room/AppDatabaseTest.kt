/*
 * Runs each kind of saved map item through insert, read-back, update and delete against the Room
 * DAOs of App.db. The four shape tests share roundTrip, which calls the DAO in that order and
 * returns the row as first read back, and assertNear, which compares that row's positions with
 * those set before saving. Rows are found by data class equality, so each constructor field must
 * come back unchanged. The last two tests fix how update and a repeated insert treat a uuid.
 */
package com.drabelor.hawkmap.room

import com.drabelor.App
import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saves, reads back, edits and deletes each kind through the database App.onCreate builds. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * A getter, so each access reads App.db at that moment instead of a value fixed when the test
     * instance was made.
     */
    private val db get() = App.db
    private val a = LatLng(41.0082, 28.9784)
    private val b = LatLng(-33.8568, 151.2153)

    /**
     * edited must keep item's key, since the checks expect the update to leave edited stored and
     * item gone.
     */
    private fun <T> roundTrip(item: T, edited: T, insert: suspend (T) -> Unit, update: suspend (T) -> Unit,
                              delete: suspend (T) -> Unit, all: suspend () -> List<T>): T = runBlocking {
        insert(item)
        // single throws unless exactly one row equals item, so a field altered by the database, or
        // a second equal row, fails here.
        val saved = all().single { it == item }
        update(edited)
        assertTrue(edited in all())
        assertFalse(item in all())
        delete(edited)
        assertFalse(edited in all())
        saved
    }

    /**
     * Sizes are compared first because zip stops at the shorter list and would hide missing or
     * extra points.
     */
    private fun assertNear(expected: List<LatLng>, actual: List<LatLng>) {
        assertEquals(expected.size, actual.size)
        expected.zip(actual).forEach { (e, x) ->
            assertEquals(e.latitude, x.latitude, 1e-5)
            assertEquals(e.longitude, x.longitude, 1e-5)
        }
    }

    @Test
    fun markers() {
        val m = MarkerData("m1", "Title", "Snippet", "pin_anchorcenter", "", "img", 0x11223344, 1234L)
        m.setLatLng(a)
        val dao = db.markerDao()
        val saved = roundTrip(m, m.copy(title = "T2", color = 7), { dao.insertAll(it) },
            { dao.update(it) }, { dao.delete(it) }, { dao.getAll() })
        // saved is the row read before the update, so this checks the position set by setLatLng
        // after the first save.
        assertNear(listOf(a), listOf(saved.latLng))
    }

    @Test
    fun circles() {
        val c = CircleData("c1", "Circle", "S", 0x50DC143C, radius = 250.5, circleimage = "ci", time = 99L)
        c.encodedPoint = a
        val dao = db.circleDao()
        val saved = roundTrip(c, c.copy(radius = 10.0, snippet = "S2"), { dao.insertAll(it) },
            { dao.update(it) }, { dao.delete(it) }, { dao.getAll() })
        assertNear(listOf(a), listOf(saved.decodedPoint))
    }

    @Test
    fun polygons() {
        val p = PolygonData("p1", "Polygon", "S", 0x50FF6347, polyimage = "pi", time = 5L)
        p.encodedPoints = listOf(a, b, LatLng(0.5, 0.5))
        val dao = db.polygonDao()
        val saved = roundTrip(p, p.copy(color = 1, title = "P2"), { dao.insertAll(it) },
            { dao.update(it) }, { dao.delete(it) }, { dao.getAll() })
        assertNear(listOf(a, b, LatLng(0.5, 0.5)), saved.decodedPoints)
    }

    @Test
    fun polylines() {
        val l = PolylineData("l1", "Track", "S", 0x0086E3, polyimage = "li", time = 6L)
        l.encodedPoints = listOf(a, b)
        val dao = db.polylineDao()
        // The edit blanks points but keeps uuid l1, so the update must still replace that row.
        val saved = roundTrip(l, l.copy(points = "", title = "L2"), { dao.insertAll(it) },
            { dao.update(it) }, { dao.delete(it) }, { dao.getAll() })
        assertNear(listOf(a, b), saved.decodedPoints)
    }

    @Test
    fun updateOfUnknownUuidChangesNothing() = runBlocking {
        val dao = db.polylineDao()
        dao.insertAll(PolylineData("kept", "Kept"))
        val before = dao.getAll()
        // No row has uuid unknown, so the update must neither add one nor touch kept.
        dao.update(PolylineData("unknown", "New"))
        assertEquals(before, dao.getAll())
    }

    @Test
    fun sameUuidReplacesShapesButNotMarkers() = runBlocking {
        db.circleDao().insertAll(CircleData("dup", "First"))
        db.circleDao().insertAll(CircleData("dup", "Second"))
        // Only the title Second remains for uuid dup if the second circle insert replaced the
        // first row.
        assertEquals(listOf("Second"), db.circleDao().getAll().filter { it.uuid == "dup" }.map { it.title })
        db.markerDao().insertAll(MarkerData("dup"))
        // The inner runBlocking is needed because assertThrows takes a plain block that cannot
        // call suspend functions.
        assertThrows(Exception::class.java) { runBlocking { db.markerDao().insertAll(MarkerData("dup")) } }
        // assertThrows returns the exception, so without this the test function would return a
        // value, and JUnit 4 runs only test methods that return void.
        Unit
    }
}
