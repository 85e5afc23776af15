/*
 * Inserts or replaces an array of circles in one transaction, so either every row is written or,
 * if any insert throws, endTransaction rolls all of them back. An empty array writes nothing.
 */
package app.dao;

import app.map.model.CircleData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class CircleInsertAllTask implements Callable<Unit> {

	public final CircleDaoImpl dao;

	public final CircleData[] circles;

	public CircleInsertAllTask(CircleDaoImpl _dao, CircleData[] _circles) {
		dao = _dao;
		circles = _circles;
	}

	@Override
	public Unit call() {
		dao.__db.beginTransaction();
		try {
			dao.__insertionAdapterOfCircleData.insert(circles);
			dao.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
