/*
 * Deletes one circle by uuid inside a database transaction: if the delete throws,
 * setTransactionSuccessful is skipped and endTransaction in the finally block rolls it back.
 * Returns Unit.INSTANCE to satisfy Callable<Unit>.
 */
package app.dao;

import app.map.model.CircleData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class CircleDeleteTask implements Callable<Unit> {

	public final CircleDaoImpl daoImpl;

	public final CircleData circle;

	public CircleDeleteTask(CircleDaoImpl _daoImpl, CircleData _circle) {
		daoImpl = _daoImpl;
		circle = _circle;
	}

	@Override
	public Unit call() {
		daoImpl.__db.beginTransaction();
		try {
			daoImpl.__deletionAdapterOfCircleData.handle(circle);
			daoImpl.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			daoImpl.__db.endTransaction();
		}
	}
}
