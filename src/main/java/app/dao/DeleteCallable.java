/*
 * Passes one PolylineData to the owner DAO's deletion adapter, whose statement deletes by uuid,
 * with database.c() before it, l() after it succeeds and g() in a finally block.
 */
package app.dao;

import app.map.model.PolylineData;

import java.util.concurrent.Callable;

public class DeleteCallable implements Callable<v.l> {
	  public final PolylineDaoImpl owner;
	  public final PolylineData entity;
    public DeleteCallable(final PolylineDaoImpl owner, final PolylineData entity) {
      this.owner = owner;
      this.entity = entity;
    }
    @Override
    public v.l call() {
      owner.database.c();
      try {
    	  owner.deletionAdapter.e(entity);
        owner.database.l();
        return v.l.a;
      } finally {
        owner.database.g();
      }
    }
  }
