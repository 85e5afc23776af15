package app.dao;

/** Data access for stored circles. */
public interface CircleDao {
}
