/*
 * Declares insert-all and read-all operations for stored polylines, each taking a completion
 * argument and returning Object.
 */
package app.dao;

import app.map.model.PolylineData;

import java.util.List;

/** Data access for stored polylines. */
public interface PolylineDao {
  Object insertAll(PolylineData[] polylines, v.p.d_2<? super v.l> $completion);

  Object getAll(v.p.d_2<? super List<PolylineData>> $completion);
}
