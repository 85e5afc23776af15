package app.dao;

/** Data access for stored polylines. */
public interface PolylineDao {
}
