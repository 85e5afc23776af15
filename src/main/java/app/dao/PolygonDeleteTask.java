/*
 * Deletes one polygon by uuid within a transaction. An exception skips setTransactionSuccessful,
 * so endTransaction rolls the delete back. Returns Unit.INSTANCE to satisfy Callable<Unit>.
 */
package app.dao;

import app.map.model.PolygonData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class PolygonDeleteTask implements Callable<Unit> {

	public final PolygonDaoImpl dao;

	public final PolygonData polygon;

	public PolygonDeleteTask(PolygonDaoImpl _dao, PolygonData data) {
		dao = _dao;
		polygon = data;
	}

	@Override
	public Unit call() {
		dao.__db.beginTransaction();
		try {
			dao.__deletionAdapterOfPolygonData.handle(polygon);
			dao.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
