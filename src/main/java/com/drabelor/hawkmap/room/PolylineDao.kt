/*
 * Suspend Room reads and writes on the PolylineData table; update and delete find rows by uuid and
 * skip absent ones.
 */
package com.drabelor.hawkmap.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.drabelor.hawkmap.model.PolylineData

@Dao
interface PolylineDao {

    /**
     * REPLACE means a polyline with an existing uuid overwrites that row rather than raising a
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg poly: PolylineData)

    @Update
    suspend fun update(vararg poly: PolylineData)

    @Delete
    suspend fun delete(poly: PolylineData)

    @Query("SELECT * FROM polylinedata")
    suspend fun getAll(): List<PolylineData>

    @Query("DELETE FROM polylinedata")
    suspend fun deleteAll()
}
