/*
 * Maps CircleData objects to rows of the CircleData table through Room. The constructor builds two
 * statement adapters over the given database: one inserts or replaces full rows, and one deletes
 * by uuid. The database and both adapters are public fields, so task classes in this package, such
 * as CircleDeleteTask and CircleInsertAllTask, can run them inside their own transactions. delete
 * and getAll hand their work to CoroutinesRoom.execute and return its Object result, which is
 * either the value or the coroutine suspension marker.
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

import app.map.model.CircleData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CircleDaoImpl implements CircleDao {
  public final RoomDatabase __db;
  
  /**
   * Binds all eight columns in the order of the INSERT column list. With OR REPLACE, a row that
   * clashes with an existing row on a unique or primary key constraint is replaced rather than
   * raising an error.
   */
  public final EntityInsertionAdapter<CircleData> __insertionAdapterOfCircleData;
  
  public final EntityDeletionOrUpdateAdapter<CircleData> __deletionAdapterOfCircleData;
  
  public CircleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircleData = new EntityInsertionAdapter<CircleData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CircleData` (`uuid`,`title`,`snippet`,`color`,`position`,`radius`,`circleimage`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, CircleData value) {
        // Each nullable string field binds SQL NULL when it is null, since bindString cannot take
        // null. Placeholder numbers are 1-based and must match the position in the column list.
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
        // Primitive fields need no null check: color is widened to a long and radius is bound as a
        // double, so an int color of -1 is stored as the long -1 and getInt reads it back
        // unchanged.
        stmt.bindLong(4, value.color);
        if (value.position == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.position);
        }
        stmt.bindDouble(6, value.radius);
        if (value.circleImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.circleImage);
        }
        stmt.bindLong(8, value.time);
      }
    };
    this.__deletionAdapterOfCircleData = new EntityDeletionOrUpdateAdapter<CircleData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CircleData` WHERE `uuid` = ?";
      }
      
      @Override
      public void bind(SupportSQLiteStatement stmt, CircleData value) {
        // A null uuid binds NULL, and `uuid = NULL` is never true in SQL, so such a circle deletes
        // no row.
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
  
  /**
   * Runs CircleDeleteTask through CoroutinesRoom with the transaction flag set. The task also
   * opens its own transaction around the single-row delete, so a failing delete is rolled back.
   */
  public Object delete(final CircleData circle, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new CircleDeleteTask(this, circle), continuation);
  }
  
  public Object getAll(Continuation<? super List<CircleData>> continuation) {
    final String _sql = "SELECT * FROM circledata";
    // Takes a pooled query with zero bind arguments for each call. The finally block below
    // releases it once the callable has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<CircleData>>() {
      @Override
      public List<CircleData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, but a
          // missing column throws before any row is read.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfCircleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "circleimage");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<CircleData> _result = new ArrayList<CircleData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CircleData _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSnippet;
            _tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final String _tmpPosition;
            _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            final double _tmpRadius;
            _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            final String _tmpCircleImage;
            _tmpCircleImage = _cursor.getString(_cursorIndexOfCircleImage);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new CircleData(_tmpUuid,_tmpTitle,_tmpSnippet,_tmpColor,_tmpPosition,_tmpRadius,_tmpCircleImage,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool on both the normal and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
