package app.dao;

/** Data access for stored polygons. */
public interface PolygonDao {
}
