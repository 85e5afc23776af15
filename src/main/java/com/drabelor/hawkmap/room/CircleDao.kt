/*
 * Suspend Room reads and writes on the CircleData table, whose rows are matched by their uuid
 * primary key.
 */
package com.drabelor.hawkmap.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.drabelor.hawkmap.model.CircleData

@Dao
interface CircleDao {

    /**
     * REPLACE means a circle whose uuid already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg circle: CircleData)

    @Update
    suspend fun update(vararg circle: CircleData)

    @Delete
    suspend fun delete(circle: CircleData)

    @Query("SELECT * FROM circledata")
    suspend fun getAll(): List<CircleData>

    @Query("DELETE FROM circledata")
    suspend fun deleteAll()
}
