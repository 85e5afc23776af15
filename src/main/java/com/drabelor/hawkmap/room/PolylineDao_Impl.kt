package com.drabelor.hawkmap.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.drabelor.hawkmap.model.PolylineData
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PolylineDao_Impl(
  __db: RoomDatabase,
) : PolylineDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPolylineData: EntityInsertAdapter<PolylineData>

  private val __deleteAdapterOfPolylineData: EntityDeleteOrUpdateAdapter<PolylineData>

  private val __updateAdapterOfPolylineData: EntityDeleteOrUpdateAdapter<PolylineData>
  init {
    this.__db = __db
    this.__insertAdapterOfPolylineData = object : EntityInsertAdapter<PolylineData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PolylineData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PolylineData) {
        bindPolylineData(statement, entity)
      }
    }
    this.__deleteAdapterOfPolylineData = object : EntityDeleteOrUpdateAdapter<PolylineData>() {
      protected override fun createQuery(): String = "DELETE FROM `PolylineData` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PolylineData) {
        statement.bindText(1, entity.uuid)
      }
    }
    this.__updateAdapterOfPolylineData = object : EntityDeleteOrUpdateAdapter<PolylineData>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `PolylineData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`color` = ?,`points` = ?,`polyimage` = ?,`time` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PolylineData) {
        bindPolylineData(statement, entity)
        statement.bindText(8, entity.uuid)
      }
    }
  }

  private fun bindPolylineData(statement: SQLiteStatement, entity: PolylineData) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.snippet)
    statement.bindLong(4, entity.color.toLong())
    statement.bindText(5, entity.points)
    statement.bindText(6, entity.polyimage)
    statement.bindLong(7, entity.time)
  }

  public override suspend fun insertAll(vararg poly: PolylineData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPolylineData.insert(_connection, poly)
  }

  public override suspend fun update(vararg poly: PolylineData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfPolylineData.handleMultiple(_connection, poly)
  }

  public override suspend fun delete(poly: PolylineData): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfPolylineData.handle(_connection, poly)
  }

  public override suspend fun getAll(): List<PolylineData> {
    val _sql: String = "SELECT * FROM polylinedata"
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
        val _result: MutableList<PolylineData> = mutableListOf()
        while (_stmt.step()) {
          val _item: PolylineData = PolylineData(_stmt.getText(_columnIndexOfUuid),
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
    val _sql: String = "DELETE FROM polylinedata"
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
