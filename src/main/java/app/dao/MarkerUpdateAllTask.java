package app.dao;

import app.map.model.MarkerData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class MarkerUpdateAllTask implements Callable<Unit> {

	public final MarkerDaoImpl dao;

	public final MarkerData[] markers;

	public MarkerUpdateAllTask(MarkerDaoImpl _dao, MarkerData[] _markers) {
		dao = _dao;
		markers = _markers;
	}

	@Override
	public Unit call() {
		dao.__db.beginTransaction();
		try {
			// One shared statement, rebound and executed for every marker and released even when
			// one update throws. That exception then skips setTransactionSuccessful and rolls back
			// all updates.
			dao.__updateAdapterOfMarkerData.handleMultiple(markers);
			dao.__db.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			dao.__db.endTransaction();
		}
	}
}
