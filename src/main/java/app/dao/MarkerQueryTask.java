/*
 * Runs a query supplied by the caller against the marker DAO's database and turns each row into a
 * MarkerData, reading eight columns by name. The task takes ownership of the RoomSQLiteQuery and
 * releases it at the end of call(), so the query object must not be used again after that and
 * call() runs once per query.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.map.model.MarkerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MarkerQueryTask implements Callable<List<MarkerData>> {

	public final MarkerDaoImpl dao;

	public final RoomSQLiteQuery query;

	public MarkerQueryTask(MarkerDaoImpl _dao, RoomSQLiteQuery _query) {
		dao = _dao;
		query = _query;
	}

	@Override
	public List<MarkerData> call() {
		// No cancellation signal is passed and the cursor is not copied. The read runs outside any
		// transaction started here.
		final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
		try {
			// The query must return columns with these names, in any order. A missing column
			// throws IllegalArgumentException before any row is read, and the finally block still
			// closes the cursor.
			final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
			final int _cursorIndexOfMarkerIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "markericon");
			final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
			final int _cursorIndexOfMarkerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "markerimage");
			final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
			final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
			// Presized to the row count; a query with no rows gives an empty list.
			final List<MarkerData> _result = new ArrayList<MarkerData>(
					_cursor.getCount());
			while (_cursor.moveToNext()) {
				final MarkerData _item;
				final String _tmpUuid;
				_tmpUuid = _cursor.getString(_cursorIndexOfUuid);
				final String _tmpTitle;
				_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				final String _tmpSnippet;
				_tmpSnippet = _cursor.getString(_cursorIndexOfSnippet);
				final String _tmpMarkerIcon;
				_tmpMarkerIcon = _cursor.getString(_cursorIndexOfMarkerIcon);
				final String _tmpMarkerPosition;
				_tmpMarkerPosition = _cursor.getString(_cursorIndexOfPosition);
				final String _tmpMarkerImage;
				_tmpMarkerImage = _cursor.getString(_cursorIndexOfMarkerImage);
				final int _tmpColor;
				_tmpColor = _cursor.getInt(_cursorIndexOfColor);
				final long _tmpTime;
				_tmpTime = _cursor.getLong(_cursorIndexOfTime);
				_item = new MarkerData(_tmpUuid, _tmpTitle, _tmpSnippet,
						_tmpMarkerIcon, _tmpMarkerPosition, _tmpMarkerImage,
						_tmpColor, _tmpTime);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed and the query released even when reading a row throws.
			_cursor.close();
			query.release();
		}
	}
}
