/*
 * Inserts or replaces an array of polygons in a single transaction: either all rows are written,
 * or an exception from any insert makes endTransaction roll back the whole batch.
 */
package app.dao;

import app.map.model.PolygonData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class PolygonInsertAllTask implements Callable<Unit> {

	public final PolygonDaoImpl dao;

	public final PolygonData[] polygons;

	public PolygonInsertAllTask(PolygonDaoImpl _dao, PolygonData[] _polygons) {
		dao = _dao;
		polygons = _polygons;
	}

	@Override
	public Unit call() {
		dao.__db.beginTransaction();
		try {
			dao.__insertionAdapterOfPolygonData.insert(polygons);
			dao.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
