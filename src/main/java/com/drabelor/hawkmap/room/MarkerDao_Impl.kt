package com.drabelor.hawkmap.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.drabelor.hawkmap.model.MarkerData
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MarkerDao_Impl(
  __db: RoomDatabase,
) : MarkerDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMarkerData: EntityInsertAdapter<MarkerData>

  private val __deleteAdapterOfMarkerData: EntityDeleteOrUpdateAdapter<MarkerData>

  private val __updateAdapterOfMarkerData: EntityDeleteOrUpdateAdapter<MarkerData>
  init {
    this.__db = __db
    this.__insertAdapterOfMarkerData = object : EntityInsertAdapter<MarkerData>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `MarkerData` (`uuid`,`title`,`snippet`,`markericon`,`position`,`markerimage`,`color`,`time`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MarkerData) {
        bindMarkerData(statement, entity)
      }
    }
    this.__deleteAdapterOfMarkerData = object : EntityDeleteOrUpdateAdapter<MarkerData>() {
      protected override fun createQuery(): String = "DELETE FROM `MarkerData` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MarkerData) {
        statement.bindText(1, entity.uuid)
      }
    }
    this.__updateAdapterOfMarkerData = object : EntityDeleteOrUpdateAdapter<MarkerData>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MarkerData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`markericon` = ?,`position` = ?,`markerimage` = ?,`color` = ?,`time` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MarkerData) {
        bindMarkerData(statement, entity)
        statement.bindText(9, entity.uuid)
      }
    }
  }

  private fun bindMarkerData(statement: SQLiteStatement, entity: MarkerData) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.snippet)
    statement.bindText(4, entity.markericon)
    statement.bindText(5, entity.position)
    statement.bindText(6, entity.markerimage)
    statement.bindLong(7, entity.color.toLong())
    statement.bindLong(8, entity.time)
  }

  public override suspend fun insertAll(vararg markers: MarkerData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfMarkerData.insert(_connection, markers)
  }

  public override suspend fun delete(markerData: MarkerData): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfMarkerData.handle(_connection, markerData)
  }

  public override suspend fun update(vararg markers: MarkerData): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfMarkerData.handleMultiple(_connection, markers)
  }

  public override suspend fun getAll(): List<MarkerData> {
    val _sql: String = "SELECT * FROM markerdata"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSnippet: Int = getColumnIndexOrThrow(_stmt, "snippet")
        val _columnIndexOfMarkericon: Int = getColumnIndexOrThrow(_stmt, "markericon")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMarkerimage: Int = getColumnIndexOrThrow(_stmt, "markerimage")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _result: MutableList<MarkerData> = mutableListOf()
        while (_stmt.step()) {
          val _item: MarkerData = MarkerData(_stmt.getText(_columnIndexOfUuid),
              _stmt.getText(_columnIndexOfTitle), _stmt.getText(_columnIndexOfSnippet),
              _stmt.getText(_columnIndexOfMarkericon), _stmt.getText(_columnIndexOfPosition),
              _stmt.getText(_columnIndexOfMarkerimage), _stmt.getLong(_columnIndexOfColor).toInt(),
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
    val _sql: String = "DELETE FROM markerdata"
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
