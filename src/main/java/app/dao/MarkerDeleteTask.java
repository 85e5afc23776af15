/*
 * Deletes one marker by uuid in a transaction; if the delete throws, setTransactionSuccessful is
 * skipped and endTransaction rolls it back. Returns Unit.INSTANCE to satisfy Callable<Unit>.
 */
package app.dao;

import app.map.model.MarkerData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class MarkerDeleteTask implements Callable<Unit> {

	public final MarkerDaoImpl dao;

	public final MarkerData marker;

	public MarkerDeleteTask(MarkerDaoImpl _dao, MarkerData data) {
		dao = _dao;
		marker = data;
	}

	@Override
	public Unit call() {
		dao.__db.beginTransaction();
		try {
			dao.__deletionAdapterOfMarkerData.handle(marker);
			dao.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
