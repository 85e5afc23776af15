/*
 * Builds Room statement adapters for the MarkerData table over one database: an insert that aborts
 * on conflict, a delete by uuid, and an update of every column keyed by uuid. The class has no
 * query methods of its own. The database and the adapters are public fields that the Marker task
 * classes in this package read, and those tasks wrap each adapter call in a transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.map.model.MarkerData;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkerDaoImpl implements MarkerDao {

	public final RoomDatabase __db;

	public final EntityInsertionAdapter<MarkerData> __insertionAdapterOfMarkerData;

	public final EntityDeletionOrUpdateAdapter<MarkerData> __deletionAdapterOfMarkerData;

	public final EntityDeletionOrUpdateAdapter<MarkerData> __updateAdapterOfMarkerData;

	public MarkerDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfMarkerData = new EntityInsertionAdapter<MarkerData>(__db) {
			@Override
			public String createQuery() {
				// With OR ABORT, a row that clashes with an existing one on a unique or primary
				// key constraint throws instead of replacing it, unlike the circle and polygon
				// inserts. Inside MarkerInsertAllTask, that exception rolls back the whole batch.
				return "INSERT OR ABORT INTO `MarkerData` (`uuid`,`title`,`snippet`,`markericon`,`position`,`markerimage`,`color`,`time`) VALUES (?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MarkerData value) {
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
				if (value.markerIcon == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.markerIcon);
				}
				if (value.position == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.position);
				}
				if (value.markerImage == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.markerImage);
				}
				// Here color is placeholder 7, after the image column, matching this column list;
				// the circle table binds color at placeholder 4.
				stmt.bindLong(7, value.color);
				stmt.bindLong(8, value.time);
			}
		};
		this.__deletionAdapterOfMarkerData = new EntityDeletionOrUpdateAdapter<MarkerData>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `MarkerData` WHERE `uuid` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MarkerData value) {
				if (value.uuid == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.uuid);
				}
			}
		};
		this.__updateAdapterOfMarkerData = new EntityDeletionOrUpdateAdapter<MarkerData>(__db) {
			@Override
			public String createQuery() {
				// The new uuid is placeholder 1 and the lookup uuid is placeholder 9, and both
				// come from the same field. The update can therefore only rewrite a row whose uuid
				// already equals the object's uuid, and a null uuid matches no row.
				return "UPDATE OR ABORT `MarkerData` SET `uuid` = ?,`title` = ?,`snippet` = ?,`markericon` = ?,`position` = ?,`markerimage` = ?,`color` = ?,`time` = ? WHERE `uuid` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MarkerData value) {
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
				if (value.markerIcon == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.markerIcon);
				}
				if (value.position == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.position);
				}
				if (value.markerImage == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.markerImage);
				}
				stmt.bindLong(7, value.color);
				stmt.bindLong(8, value.time);
				if (value.uuid == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.uuid);
				}
			}
		};
		new AtomicBoolean(false);
	}
}
