package com.drabelor.hawkmap.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.drabelor.hawkmap.model.CircleData
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CircleDao_Impl(
  __db: RoomDatabase,
) : CircleDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCircleData: EntityInsertAdapter<CircleData>

  private val __deleteAdapterOfCircleData: EntityDeleteOrUpdateAdapter<CircleData>

  private val __updateAdapterOfCircleData: EntityDeleteOrUpdateAdapter<CircleData>
  init {
    this.__db = __db
    this.__insertAdapterOfCircleData = object : EntityInsertAdapter<CircleData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CircleData` (`uuid`,`title`,`snippet`,`color`,`position`,`radius`,`circleimage`,`time`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CircleData) {
        bindCircleData(statement, entity)
      }
    }
    this.__deleteAdapterOfCircleData = object : EntityDeleteOrUpdateAdapter<CircleData>() {
      protected override fun createQuery(): String = "DELETE FROM `CircleData` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CircleData) {
        statement.bindText(1, entity.uuid)
      }
    }
    this.__updateAdapterOfCircleData = object : EntityDeleteOrUpdateAdapter<CircleData>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `CircleData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`color` = ?,`position` = ?,`radius` = ?,`circleimage` = ?,`time` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CircleData) {
        bindCircleData(statement, entity)
        statement.bindText(9, entity.uuid)
      }
    }
  }

  private fun bindCircleData(statement: SQLiteStatement, entity: CircleData) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.snippet)
    statement.bindLong(4, entity.color.toLong())
    statement.bindText(5, entity.position)
    statement.bindDouble(6, entity.radius)
    statement.bindText(7, entity.circleimage)
    statement.bindLong(8, entity.time)
  }

  public override suspend fun insertAll(vararg circle: CircleData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfCircleData.insert(_connection, circle)
  }

  public override suspend fun update(vararg circle: CircleData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCircleData.handleMultiple(_connection, circle)
  }

  public override suspend fun delete(circle: CircleData): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfCircleData.handle(_connection, circle)
  }

  public override suspend fun getAll(): List<CircleData> {
    val _sql: String = "SELECT * FROM circledata"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSnippet: Int = getColumnIndexOrThrow(_stmt, "snippet")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _columnIndexOfCircleimage: Int = getColumnIndexOrThrow(_stmt, "circleimage")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _result: MutableList<CircleData> = mutableListOf()
        while (_stmt.step()) {
          val _item: CircleData = CircleData(_stmt.getText(_columnIndexOfUuid),
              _stmt.getText(_columnIndexOfTitle), _stmt.getText(_columnIndexOfSnippet),
              _stmt.getLong(_columnIndexOfColor).toInt(), _stmt.getText(_columnIndexOfPosition),
              _stmt.getDouble(_columnIndexOfRadius), _stmt.getText(_columnIndexOfCircleimage),
              _stmt.getLong(_columnIndexOfTime))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM circledata"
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
