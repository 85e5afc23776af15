/*
 * Concrete database class that creates and checks four shape tables and lazily supplies one DAO
 * per table. f wraps an anonymous q.w.j.a in a q.w.j whose overrides create the tables and a hash
 * row, drop them, store the open handle and hand it to i and each entry of the inherited h, and
 * compare each live table with a hard-coded layout. e passes the four table names, with empty
 * shadow-table and view maps, to the h constructor. Each getter creates its DAO once under the
 * instance lock and afterwards returns the cached object.
 */
package com.drabelor.hawkmap.room;

import android.content.Context;

import app.dao.CircleDao;
import app.dao.CircleDaoImpl;
import app.dao.MarkerDao;
import app.dao.MarkerDaoImpl;
import app.dao.PolygonDao;
import app.dao.PolygonDaoImpl;
import app.dao.PolylineDao;
import app.dao.PolylineDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import q.w.h;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Start index for the three loops over h; when h has size 0 no loop body runs.
     */
    public static final int initialValue = 0;
    /**
     * Each DAO field stays null until its getter first runs; volatile lets a getter's unlocked
     * first check see an object fully built by another thread.
     */
    public volatile MarkerDao markerDao;
    public volatile PolylineDao polylineDao;
    public volatile PolygonDao polygonDao;
    public volatile CircleDao circleDao;

    /**
     * Builds the callback, requires a context, and returns a new q.y.a.f.c made from the
     * configuration's context and name plus that callback; no helper is cached between calls.
     */
    @Override
    public q.y.a.c f(final q.w.c configuration) {
        // The hash string that a writes into room_master_table is also the first string handed to
        // q.w.j after this anonymous object.
        final q.w.j _openCallback = new q.w.j(configuration, new q.w.j.a(1) {
            // Creates the four data tables, each keyed by a TEXT uuid with every column NOT NULL;
            // IF NOT EXISTS leaves tables that already exist, and their rows, untouched.
            @Override
            public void a(final q.y.a.b _db) {
                ((q.y.a.f.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `MarkerData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `markericon` TEXT NOT NULL, `position` TEXT NOT NULL, `markerimage` TEXT NOT NULL, `color` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // a1 is the same handle as _db, cast once and reused for the remaining statements.
                q.y.a.f.a a1 = (q.y.a.f.a) _db;
                a1.f.execSQL("CREATE TABLE IF NOT EXISTS `PolylineData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                a1.f.execSQL("CREATE TABLE IF NOT EXISTS `PolygonData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                a1.f.execSQL("CREATE TABLE IF NOT EXISTS `CircleData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `position` TEXT NOT NULL, `radius` REAL NOT NULL, `circleimage` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // The master table comes after the data tables; INSERT OR REPLACE keeps one row
                // with id 42, so writing the hash again overwrites that row instead of failing on
                // the duplicate key.
                a1.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                a1.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a94aa200dd593f1c46eddb606b35319')");
            }

            // Drops the four data tables but leaves room_master_table and its hash row in place.
            @Override
            public void b(final q.y.a.b _db) {
                ((q.y.a.f.a) _db).f.execSQL("DROP TABLE IF EXISTS `MarkerData`");
                q.y.a.f.a a1 = (q.y.a.f.a) _db;
                a1.f.execSQL("DROP TABLE IF EXISTS `PolylineData`");
                a1.f.execSQL("DROP TABLE IF EXISTS `PolygonData`");
                a1.f.execSQL("DROP TABLE IF EXISTS `CircleData`");
                // With h null the walk is skipped; otherwise a null entry makes requireNonNull
                // throw NullPointerException after the tables are already dropped.
                if (AppDatabase_Impl.this.h != null) {
                    final int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = initialValue; _i < _size; _i++) {
                        // registered callbacks only have to be present here
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // Runs no SQL; its only effect is the same null check over h as in b.
            @Override
            public void c(final q.y.a.b _db) {
                if (AppDatabase_Impl.this.h != null) {
                    final int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = initialValue; _i < _size; _i++) {
                        // registered callbacks only have to be present here
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // The handle goes into a_4 first, so a_4 already holds it when i and each entry of h
            // run.
            @Override
            public void d(final q.y.a.b _db) {
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.i(_db);
                // Entries receive the handle in list order; with h null only the store and the
                // call to i happen.
                if (AppDatabase_Impl.this.h != null) {
                    final int _size = AppDatabase_Impl.this.h.size();
                    for (int _i = initialValue; _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i)
                                .a(_db);
                    }
                }
            }

            @Override
            public void e(final q.y.a.b _db) {
            }

            // Only forwards the handle to q.w.q.b.a; no SQL of its own runs here.
            @Override
            public void f(final q.y.a.b _db) {
                q.w.q.b.a(_db);
            }

            // Checks tables in the fixed order MarkerData, PolylineData, PolygonData, CircleData
            // and returns on the first mismatch, so later tables go unchecked; for example, a
            // MarkerData table missing markerimage fails at once and PolylineData is never read.
            @Override
            public q.w.j.b g(final q.y.a.b _db) {
                // Capacity 8 matches the eight MarkerData columns; in each entry the third
                // argument is true, matching NOT NULL on every column, and the fourth is 1 only
                // for uuid, the one PRIMARY KEY column.
                final HashMap<String, q.w.q.c.a> _columnsMarkerData = new HashMap<String, q.w.q.c.a>(8);
                _columnsMarkerData.put("uuid", new q.w.q.c.a("uuid", "TEXT", true, 1, null, 1));
                _columnsMarkerData.put("title", new q.w.q.c.a("title", "TEXT", true, 0, null, 1));
                _columnsMarkerData.put("snippet", new q.w.q.c.a("snippet", "TEXT", true, 0, null, 1));
                _columnsMarkerData.put("markericon", new q.w.q.c.a("markericon", "TEXT", true, 0, null, 1));
                _columnsMarkerData.put("position", new q.w.q.c.a("position", "TEXT", true, 0, null, 1));
                _columnsMarkerData.put("markerimage", new q.w.q.c.a("markerimage", "TEXT", true, 0, null, 1));
                _columnsMarkerData.put("color", new q.w.q.c.a("color", "INTEGER", true, 0, null, 1));
                _columnsMarkerData.put("time", new q.w.q.c.a("time", "INTEGER", true, 0, null, 1));
                // Both sets are empty, matching CREATE statements that declare no foreign keys or
                // indices; every table below does the same.
                final HashSet<q.w.q.c.b> _foreignKeysMarkerData = new HashSet<q.w.q.c.b>(0);
                final HashSet<q.w.q.c.d_2> _indicesMarkerData = new HashSet<q.w.q.c.d_2>(0);
                final q.w.q.c _infoMarkerData = new q.w.q.c("MarkerData", _columnsMarkerData, _foreignKeysMarkerData, _indicesMarkerData);
                final q.w.q.c _existingMarkerData = q.w.q.c.a(_db, "MarkerData");
                // The failure message puts the expected layout first and the found one second,
                // each after its own label line.
                if (! _infoMarkerData.equals(_existingMarkerData)) {
                    return new q.w.j.b(false, "MarkerData(com.drabelor.hawkmap.model.MarkerData).\n"
                            + " Expected:\n" + _infoMarkerData + "\n"
                            + " Found:\n" + _existingMarkerData);
                }
                // Seven entries: PolylineData has points and polyimage where MarkerData has
                // markericon, position and markerimage.
                final HashMap<String, q.w.q.c.a> _columnsPolylineData = new HashMap<String, q.w.q.c.a>(7);
                _columnsPolylineData.put("uuid", new q.w.q.c.a("uuid", "TEXT", true, 1, null, 1));
                _columnsPolylineData.put("title", new q.w.q.c.a("title", "TEXT", true, 0, null, 1));
                _columnsPolylineData.put("snippet", new q.w.q.c.a("snippet", "TEXT", true, 0, null, 1));
                _columnsPolylineData.put("color", new q.w.q.c.a("color", "INTEGER", true, 0, null, 1));
                _columnsPolylineData.put("points", new q.w.q.c.a("points", "TEXT", true, 0, null, 1));
                _columnsPolylineData.put("polyimage", new q.w.q.c.a("polyimage", "TEXT", true, 0, null, 1));
                _columnsPolylineData.put("time", new q.w.q.c.a("time", "INTEGER", true, 0, null, 1));
                final HashSet<q.w.q.c.b> _foreignKeysPolylineData = new HashSet<q.w.q.c.b>(0);
                final HashSet<q.w.q.c.d_2> _indicesPolylineData = new HashSet<q.w.q.c.d_2>(0);
                final q.w.q.c _infoPolylineData = new q.w.q.c("PolylineData", _columnsPolylineData, _foreignKeysPolylineData, _indicesPolylineData);
                final q.w.q.c _existingPolylineData = q.w.q.c.a(_db, "PolylineData");
                if (! _infoPolylineData.equals(_existingPolylineData)) {
                    return new q.w.j.b(false, "PolylineData(com.drabelor.hawkmap.model.PolylineData).\n"
                            + " Expected:\n" + _infoPolylineData + "\n"
                            + " Found:\n" + _existingPolylineData);
                }
                // PolygonData expects the same seven columns as PolylineData; only the table name
                // and the class in the message differ.
                final HashMap<String, q.w.q.c.a> _columnsPolygonData = new HashMap<String, q.w.q.c.a>(7);
                _columnsPolygonData.put("uuid", new q.w.q.c.a("uuid", "TEXT", true, 1, null, 1));
                _columnsPolygonData.put("title", new q.w.q.c.a("title", "TEXT", true, 0, null, 1));
                _columnsPolygonData.put("snippet", new q.w.q.c.a("snippet", "TEXT", true, 0, null, 1));
                _columnsPolygonData.put("color", new q.w.q.c.a("color", "INTEGER", true, 0, null, 1));
                _columnsPolygonData.put("points", new q.w.q.c.a("points", "TEXT", true, 0, null, 1));
                _columnsPolygonData.put("polyimage", new q.w.q.c.a("polyimage", "TEXT", true, 0, null, 1));
                _columnsPolygonData.put("time", new q.w.q.c.a("time", "INTEGER", true, 0, null, 1));
                final HashSet<q.w.q.c.b> _foreignKeysPolygonData = new HashSet<q.w.q.c.b>(0);
                final HashSet<q.w.q.c.d_2> _indicesPolygonData = new HashSet<q.w.q.c.d_2>(0);
                final q.w.q.c _infoPolygonData = new q.w.q.c("PolygonData", _columnsPolygonData, _foreignKeysPolygonData, _indicesPolygonData);
                final q.w.q.c _existingPolygonData = q.w.q.c.a(_db, "PolygonData");
                if (! _infoPolygonData.equals(_existingPolygonData)) {
                    return new q.w.j.b(false, "PolygonData(com.drabelor.hawkmap.model.PolygonData).\n"
                            + " Expected:\n" + _infoPolygonData + "\n"
                            + " Found:\n" + _existingPolygonData);
                }
                // Eight entries: CircleData has a position like MarkerData plus radius and
                // circleimage.
                final HashMap<String, q.w.q.c.a> _columnsCircleData = new HashMap<String, q.w.q.c.a>(8);
                _columnsCircleData.put("uuid", new q.w.q.c.a("uuid", "TEXT", true, 1, null, 1));
                _columnsCircleData.put("title", new q.w.q.c.a("title", "TEXT", true, 0, null, 1));
                _columnsCircleData.put("snippet", new q.w.q.c.a("snippet", "TEXT", true, 0, null, 1));
                _columnsCircleData.put("color", new q.w.q.c.a("color", "INTEGER", true, 0, null, 1));
                _columnsCircleData.put("position", new q.w.q.c.a("position", "TEXT", true, 0, null, 1));
                // radius is the only REAL column across the four tables, matching its CREATE
                // statement.
                _columnsCircleData.put("radius", new q.w.q.c.a("radius", "REAL", true, 0, null, 1));
                _columnsCircleData.put("circleimage", new q.w.q.c.a("circleimage", "TEXT", true, 0, null, 1));
                _columnsCircleData.put("time", new q.w.q.c.a("time", "INTEGER", true, 0, null, 1));
                final HashSet<q.w.q.c.b> _foreignKeysCircleData = new HashSet<q.w.q.c.b>(0);
                final HashSet<q.w.q.c.d_2> _indicesCircleData = new HashSet<q.w.q.c.d_2>(0);
                final q.w.q.c _infoCircleData = new q.w.q.c("CircleData", _columnsCircleData, _foreignKeysCircleData, _indicesCircleData);
                final q.w.q.c _existingCircleData = q.w.q.c.a(_db, "CircleData");
                if (! _infoCircleData.equals(_existingCircleData)) {
                    return new q.w.j.b(false, "CircleData(com.drabelor.hawkmap.model.CircleData).\n"
                            + " Expected:\n" + _infoCircleData + "\n"
                            + " Found:\n" + _existingCircleData);
                }
                // Reached only when all four tables matched, with a null message.
                return new q.w.j.b(true, null);
            }
        }, "9a94aa200dd593f1c46eddb606b35319", "a10e76a5bbc04302514afed92ceebca5");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context throws before any helper is built; a null name is passed on unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the configured open-helper factory has to be the framework one
        final q.y.a.f.d_2 factory = (q.y.a.f.d_2) configuration.a;
        return new q.y.a.f.c(context, name, _openCallback);
    }

    /**
     * Hands this, the empty shadow-table and view maps, and the four table names in the order a
     * creates them to the h constructor.
     */
    @Override
    public h e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new h(this, _shadowTablesMap, _viewTables, "MarkerData","PolylineData","PolygonData","CircleData");
    }

    @Override
    public PolylineDao getPolylineDao() {
        // Fast path without locking once the field is set.
        if (polylineDao != null) {
            return polylineDao;
        } else {
            // Locks on this, the monitor all four getters share, so first-time creation of one DAO
            // waits for creation of another.
            synchronized(this) {
                // Checks again under the lock because another thread may have set the field after
                // the first check; without it a second PolylineDaoImpl could replace one already
                // handed out.
                if(polylineDao == null) {
                    polylineDao = new PolylineDaoImpl(this);
                }
                return polylineDao;
            }
        }
    }

    /**
     * Same double-checked creation as getPolylineDao, applied to polygonDao.
     */
    @Override
    public PolygonDao getPolygonDao() {
        if (polygonDao != null) {
            return polygonDao;
        } else {
            synchronized(this) {
                if(polygonDao == null) {
                    polygonDao = new PolygonDaoImpl(this);
                }
                return polygonDao;
            }
        }
    }

    /**
     * Same double-checked creation, applied to markerDao.
     */
    @Override
    public MarkerDao getMarkerDao() {
        if (markerDao != null) {
            return markerDao;
        } else {
            synchronized(this) {
                // The second check under the lock keeps at most one MarkerDaoImpl per database
                // instance.
                if(markerDao == null) {
                    markerDao = new MarkerDaoImpl(this);
                }
                return markerDao;
            }
        }
    }

    /**
     * Same double-checked creation, applied to circleDao.
     */
    @Override
    public CircleDao getCircleDao() {
        if (circleDao != null) {
            return circleDao;
        } else {
            synchronized(this) {
                // The recheck under the lock keeps at most one CircleDaoImpl per database
                // instance.
                if(circleDao == null) {
                    circleDao = new CircleDaoImpl(this);
                }
                return circleDao;
            }
        }
    }
}
