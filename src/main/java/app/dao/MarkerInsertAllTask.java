/*
 * Inserts an array of markers in one transaction. Because the insert aborts on a constraint
 * conflict, one clashing marker throws, and endTransaction then rolls back every insert in the
 * batch.
 */
package app.dao;

import app.map.model.MarkerData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class MarkerInsertAllTask implements Callable<Unit> {

	public final MarkerDaoImpl dao;

	public final MarkerData[] markers;

	public MarkerInsertAllTask(MarkerDaoImpl _dao, MarkerData[] _markers) {
		dao = _dao;
		markers = _markers;
	}

	@Override
	public Unit call() {
		dao.__db.beginTransaction();
		try {
			dao.__insertionAdapterOfMarkerData.insert(markers);
			dao.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
