package com.drabelor.hawkmap.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _markerDao: Lazy<MarkerDao> = lazy {
    MarkerDao_Impl(this)
  }

  private val _polylineDao: Lazy<PolylineDao> = lazy {
    PolylineDao_Impl(this)
  }

  private val _polygonDao: Lazy<PolygonDao> = lazy {
    PolygonDao_Impl(this)
  }

  private val _circleDao: Lazy<CircleDao> = lazy {
    CircleDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9a94aa200dd593f1c46eddb606b35319", "a190cda5d8010f5f31c15f2163b8297c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MarkerData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `markericon` TEXT NOT NULL, `position` TEXT NOT NULL, `markerimage` TEXT NOT NULL, `color` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PolylineData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PolygonData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CircleData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `position` TEXT NOT NULL, `radius` REAL NOT NULL, `circleimage` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a94aa200dd593f1c46eddb606b35319')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MarkerData`")
        connection.execSQL("DROP TABLE IF EXISTS `PolylineData`")
        connection.execSQL("DROP TABLE IF EXISTS `PolygonData`")
        connection.execSQL("DROP TABLE IF EXISTS `CircleData`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMarkerData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMarkerData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("snippet", TableInfo.Column("snippet", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("markericon", TableInfo.Column("markericon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("position", TableInfo.Column("position", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("markerimage", TableInfo.Column("markerimage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("color", TableInfo.Column("color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMarkerData.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMarkerData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMarkerData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMarkerData: TableInfo = TableInfo("MarkerData", _columnsMarkerData,
            _foreignKeysMarkerData, _indicesMarkerData)
        val _existingMarkerData: TableInfo = read(connection, "MarkerData")
        if (!_infoMarkerData.equals(_existingMarkerData)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |MarkerData(com.drabelor.hawkmap.model.MarkerData).
              | Expected:
              |""".trimMargin() + _infoMarkerData + """
              |
              | Found:
              |""".trimMargin() + _existingMarkerData)
        }
        val _columnsPolylineData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPolylineData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolylineData.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolylineData.put("snippet", TableInfo.Column("snippet", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolylineData.put("color", TableInfo.Column("color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolylineData.put("points", TableInfo.Column("points", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolylineData.put("polyimage", TableInfo.Column("polyimage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolylineData.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPolylineData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPolylineData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPolylineData: TableInfo = TableInfo("PolylineData", _columnsPolylineData,
            _foreignKeysPolylineData, _indicesPolylineData)
        val _existingPolylineData: TableInfo = read(connection, "PolylineData")
        if (!_infoPolylineData.equals(_existingPolylineData)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PolylineData(com.drabelor.hawkmap.model.PolylineData).
              | Expected:
              |""".trimMargin() + _infoPolylineData + """
              |
              | Found:
              |""".trimMargin() + _existingPolylineData)
        }
        val _columnsPolygonData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPolygonData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolygonData.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolygonData.put("snippet", TableInfo.Column("snippet", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolygonData.put("color", TableInfo.Column("color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolygonData.put("points", TableInfo.Column("points", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolygonData.put("polyimage", TableInfo.Column("polyimage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPolygonData.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPolygonData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPolygonData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPolygonData: TableInfo = TableInfo("PolygonData", _columnsPolygonData,
            _foreignKeysPolygonData, _indicesPolygonData)
        val _existingPolygonData: TableInfo = read(connection, "PolygonData")
        if (!_infoPolygonData.equals(_existingPolygonData)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PolygonData(com.drabelor.hawkmap.model.PolygonData).
              | Expected:
              |""".trimMargin() + _infoPolygonData + """
              |
              | Found:
              |""".trimMargin() + _existingPolygonData)
        }
        val _columnsCircleData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCircleData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("snippet", TableInfo.Column("snippet", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("color", TableInfo.Column("color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("position", TableInfo.Column("position", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("radius", TableInfo.Column("radius", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("circleimage", TableInfo.Column("circleimage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCircleData.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCircleData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCircleData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCircleData: TableInfo = TableInfo("CircleData", _columnsCircleData,
            _foreignKeysCircleData, _indicesCircleData)
        val _existingCircleData: TableInfo = read(connection, "CircleData")
        if (!_infoCircleData.equals(_existingCircleData)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |CircleData(com.drabelor.hawkmap.model.CircleData).
              | Expected:
              |""".trimMargin() + _infoCircleData + """
              |
              | Found:
              |""".trimMargin() + _existingCircleData)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MarkerData", "PolylineData",
        "PolygonData", "CircleData")
  }

  public override fun clearAllTables() {
    super.performClear(false, "MarkerData", "PolylineData", "PolygonData", "CircleData")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(MarkerDao::class, MarkerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PolylineDao::class, PolylineDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PolygonDao::class, PolygonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CircleDao::class, CircleDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun markerDao(): MarkerDao = _markerDao.value

  public override fun polylineDao(): PolylineDao = _polylineDao.value

  public override fun polygonDao(): PolygonDao = _polygonDao.value

  public override fun circleDao(): CircleDao = _circleDao.value
}
