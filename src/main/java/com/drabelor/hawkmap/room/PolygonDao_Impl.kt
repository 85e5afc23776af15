package com.drabelor.hawkmap.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.drabelor.hawkmap.model.PolygonData
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PolygonDao_Impl(
  __db: RoomDatabase,
) : PolygonDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPolygonData: EntityInsertAdapter<PolygonData>

  private val __deleteAdapterOfPolygonData: EntityDeleteOrUpdateAdapter<PolygonData>

  private val __updateAdapterOfPolygonData: EntityDeleteOrUpdateAdapter<PolygonData>
  init {
    this.__db = __db
    this.__insertAdapterOfPolygonData = object : EntityInsertAdapter<PolygonData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PolygonData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PolygonData) {
        bindPolygonData(statement, entity)
      }
    }
    this.__deleteAdapterOfPolygonData = object : EntityDeleteOrUpdateAdapter<PolygonData>() {
      protected override fun createQuery(): String = "DELETE FROM `PolygonData` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PolygonData) {
        statement.bindText(1, entity.uuid)
      }
    }
    this.__updateAdapterOfPolygonData = object : EntityDeleteOrUpdateAdapter<PolygonData>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `PolygonData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`color` = ?,`points` = ?,`polyimage` = ?,`time` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PolygonData) {
        bindPolygonData(statement, entity)
        statement.bindText(8, entity.uuid)
      }
    }
  }

  private fun bindPolygonData(statement: SQLiteStatement, entity: PolygonData) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.snippet)
    statement.bindLong(4, entity.color.toLong())
    statement.bindText(5, entity.points)
    statement.bindText(6, entity.polyimage)
    statement.bindLong(7, entity.time)
  }

  public override suspend fun insertAll(vararg poly: PolygonData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPolygonData.insert(_connection, poly)
  }

  public override suspend fun update(vararg poly: PolygonData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfPolygonData.handleMultiple(_connection, poly)
  }

  public override suspend fun delete(poly: PolygonData): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfPolygonData.handle(_connection, poly)
  }

  public override suspend fun getAll(): List<PolygonData> {
    val _sql: String = "SELECT * FROM polygondata"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSnippet: Int = getColumnIndexOrThrow(_stmt, "snippet")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfPolyimage: Int = getColumnIndexOrThrow(_stmt, "polyimage")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _result: MutableList<PolygonData> = mutableListOf()
        while (_stmt.step()) {
          val _item: PolygonData = PolygonData(_stmt.getText(_columnIndexOfUuid),
              _stmt.getText(_columnIndexOfTitle), _stmt.getText(_columnIndexOfSnippet),
              _stmt.getLong(_columnIndexOfColor).toInt(), _stmt.getText(_columnIndexOfPoints),
              _stmt.getText(_columnIndexOfPolyimage), _stmt.getLong(_columnIndexOfTime))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM polygondata"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
