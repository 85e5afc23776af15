/*
 * Maps PolygonData objects to rows of the PolygonData table through Room. The constructor builds
 * an insert-or-replace adapter for all seven columns and a delete adapter keyed by uuid, both
 * exposed as public fields together with the database so PolygonDeleteTask and
 * PolygonInsertAllTask can run them in their own transactions. getAll reads every row
 * asynchronously through CoroutinesRoom.execute and returns its Object result, which is either the
 * list or the coroutine suspension marker.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.map.model.PolygonData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class PolygonDaoImpl implements PolygonDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<PolygonData> __insertionAdapterOfPolygonData;
  
  public final EntityDeletionOrUpdateAdapter<PolygonData> __deletionAdapterOfPolygonData;
  
  public PolygonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPolygonData = new EntityInsertionAdapter<PolygonData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique or primary key constraint instead
        // of failing. Placeholders 1 to 7 follow this column list.
        return "INSERT OR REPLACE INTO `PolygonData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`) VALUES (?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, PolygonData value) {
        // Nullable strings bind SQL NULL when null, since bindString cannot take null.
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.snippet == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.snippet);
        }
        // color is an int widened to a long; points holds the polygon path as a single string, or
        // NULL.
        stmt.bindLong(4, value.color);
        if (value.points == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.points);
        }
        if (value.polyimage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.polyimage);
        }
        stmt.bindLong(7, value.time);
      }
    };
    this.__deletionAdapterOfPolygonData = new EntityDeletionOrUpdateAdapter<PolygonData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PolygonData` WHERE `uuid` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, PolygonData value) {
        // A null uuid binds NULL, which `uuid = ?` never matches, so nothing is deleted.
        if (value.uuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uuid);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }
  
  public Object getAll(Continuation<? super List<PolygonData>> continuation) {
    final String _sql = "SELECT * FROM polygondata";
    // A pooled query with zero bind arguments is acquired for each call and released in the
    // finally block after the read. The false flag runs the read without a wrapping transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PolygonData>>() {
      @Override
      public List<PolygonData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so the table's column order does not matter. A missing
          // column throws before rows are read, and the cursor is still closed.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfPolyimage = CursorUtil.getColumnIndexOrThrow(_cursor, "polyimage");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized to the row count; an empty table returns an empty list.
          final List<PolygonData> _result = new ArrayList<PolygonData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PolygonData _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSnippet;
            _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final String _tmpPoints;
            _tmpPoints = _cursor.getString(_cursorIndexOfPoints);
            final String _tmpPolyimage;
            _tmpPolyimage = _cursor.getString(_cursorIndexOfPolyimage);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new PolygonData(_tmpUuid,_tmpTitle,_tmpSnippet,_tmpColor,_tmpPoints,_tmpPolyimage,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on both normal and exceptional exit.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
