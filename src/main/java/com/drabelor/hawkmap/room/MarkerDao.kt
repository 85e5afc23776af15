/*
 * Suspend Room reads and writes on the MarkerData table, whose rows are matched by their uuid
 * primary key.
 */
package com.drabelor.hawkmap.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabelor.hawkmap.model.MarkerData

@Dao
interface MarkerDao {

    /**
     * With the default conflict strategy, which aborts, inserting a marker with a duplicate uuid
     * throws.
     */
    @Insert
    suspend fun insertAll(vararg markers: MarkerData)

    @Update
    suspend fun update(vararg markers: MarkerData)

    @Delete
    suspend fun delete(markerData: MarkerData)

    @Query("SELECT * FROM markerdata")
    suspend fun getAll(): List<MarkerData>

    @Query("DELETE FROM markerdata")
    suspend fun deleteAll()
}
