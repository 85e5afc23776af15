/*
 * Suspend Room reads and writes on the PolygonData table; update and delete find rows by their
 * uuid primary key.
 */
package com.drabelor.hawkmap.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.drabelor.hawkmap.model.PolygonData

@Dao
interface PolygonDao {
    /**
     * REPLACE means a polygon with an existing uuid overwrites that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg poly: PolygonData)

    @Update
    suspend fun update(vararg poly: PolygonData)

    @Delete
    suspend fun delete(poly: PolygonData)

    @Query("SELECT * FROM polygondata")
    suspend fun getAll(): List<PolygonData>

    @Query("DELETE FROM polygondata")
    suspend fun deleteAll()
}
