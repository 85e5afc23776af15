/*
 * Maps PolylineData objects to and from the PolylineData table. An insert-or-replace statement
 * binds all seven columns, a delete statement binds only uuid, and a select reads every row back
 * into a list. insertAll and getAll each hand a callable and the completion to q.w.b.a, passing
 * true for the insert and false for the read. InsertCallable wraps the batch insert between
 * database.c(), l() and a finally g(), the same order DeleteCallable uses. The constructor builds
 * both adapters once, and the callables reach them through the public fields.
 */
package app.dao;

import android.database.Cursor;

import app.map.model.PolylineData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PolylineDaoImpl implements PolylineDao {
  public final q.w.i database;

  public final q.w.e<PolylineData> insertionAdapter;

  public final q.w.d_2<PolylineData> deletionAdapter;

  public PolylineDaoImpl(final q.w.i __db) {
    this.database = __db;
    this.insertionAdapter = new q.w.e<PolylineData>(__db) {
      @Override
      public String b() {
        // On a constraint conflict, OR REPLACE swaps out the existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `PolylineData` (`uuid`,`title`,`snippet`,`color`,`points`,`polyimage`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final q.y.a.f.f stmt, final PolylineData value) {
        if (value.uuid == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.uuid);
        }
        if (value.title == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.title);
        }
        if (value.snippet == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindString(3, value.snippet);
        }
        stmt.f.bindLong(4, value.color);
        if (value.points == null) {
          stmt.f.bindNull(5);
        } else {
          stmt.f.bindString(5, value.points);
        }
        if (value.polyimage == null) {
          stmt.f.bindNull(6);
        } else {
          stmt.f.bindString(6, value.polyimage);
        }
        stmt.f.bindLong(7, value.time);
      }
    };
    this.deletionAdapter = new q.w.d_2<PolylineData>(__db) {
      @Override
      public String b() {
        // A PolylineData with a null uuid binds NULL, and `uuid = NULL` is never true in SQL, so
        // that delete removes nothing.
        return "DELETE FROM `PolylineData` WHERE `uuid` = ?";
      }

      @Override
      public void d(final q.y.a.f.f stmt, final PolylineData value) {
        if (value.uuid == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.uuid);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public Object insertAll(final PolylineData[] polylines, final v.p.d_2<? super v.l> $completion) {
    // The batch insert itself runs in InsertCallable. getAll passes false in the same position
    // where this call passes true.
    return q.w.b.a(database, true, new InsertCallable(this, polylines), $completion);
  }

  /**
   * l() runs only after f(polylines) returns normally, so an exception from the insert skips it.
   * g() runs in every case.
   */
  public static class InsertCallable implements Callable<v.l> {
	  public final PolylineDaoImpl owner;
	  public final PolylineData[] polylines;
    public InsertCallable(final PolylineDaoImpl owner, final PolylineData[] polylines) {
      this.owner = owner;
      this.polylines = polylines;
    }
    @Override
    public v.l call() {
      owner.database.c();
      try {
        owner.insertionAdapter.f(polylines);
        owner.database.l();
        return v.l.a;
      } finally {
        owner.database.g();
      }
    }
  }

  @Override
  public Object getAll(final v.p.d_2<? super List<PolylineData>> $completion) {
    // The query has no placeholders. z() is called on this statement in the finally block, after
    // the cursor is closed.
    final q.w.k statement = q.w.k.n("SELECT * FROM polylinedata", 0);
    return q.w.b.a(database, false, new Callable<List<PolylineData>>() {
      @Override
      public List<PolylineData> call() {
        final Cursor _cursor = q.w.q.b.c(database, statement, false, null);
        try {
          // Indices are looked up by column name once, before the loop, so the mapping does not
          // depend on the column order SELECT * returns.
          final int _cursorIndexOfUuid = q.u.m.f(_cursor, "uuid");
          final int _cursorIndexOfTitle = q.u.m.f(_cursor, "title");
          final int _cursorIndexOfSnippet = q.u.m.f(_cursor, "snippet");
          final int _cursorIndexOfColor = q.u.m.f(_cursor, "color");
          final int _cursorIndexOfPoints = q.u.m.f(_cursor, "points");
          final int _cursorIndexOfPolyimage = q.u.m.f(_cursor, "polyimage");
          final int _cursorIndexOfTime = q.u.m.f(_cursor, "time");
          // The list is presized to the row count. An empty table gives an empty list, not null.
          final List<PolylineData> _result = new ArrayList<PolylineData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PolylineData _item;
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
            // Arguments follow the same seven-column order as the insert statement.
            _item = new PolylineData(_tmpUuid,_tmpTitle,_tmpSnippet,_tmpColor,_tmpPoints,_tmpPolyimage,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
          statement.z();
        }
      }
    }, $completion);
  }
}
