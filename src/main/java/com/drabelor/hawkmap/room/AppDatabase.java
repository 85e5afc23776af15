/*
 * Abstract database type over i declaring one DAO getter each for polylines, polygons, markers and
 * circles, plus a static volatile instance, a null constant and a lock object.
 */
package com.drabelor.hawkmap.room;

import app.dao.CircleDao;
import app.dao.MarkerDao;
import app.dao.PolygonDao;
import app.dao.PolylineDao;

import q.w.i;

public abstract class AppDatabase extends i {

    public static volatile AppDatabase instance = null;
    public static final AppDatabase NO_DATABASE = null;
    public static final Object lock = new Object();

    public abstract PolylineDao getPolylineDao();
    public abstract PolygonDao getPolygonDao();
    public abstract MarkerDao getMarkerDao();
    public abstract CircleDao getCircleDao();

}
