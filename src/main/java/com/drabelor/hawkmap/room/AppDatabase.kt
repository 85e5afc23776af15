/*
 * Declares the Room database for the marker, polyline, polygon and circle tables and exposes one
 * DAO for each. Only one instance is kept per process: calling AppDatabase(context) builds it on
 * first use and returns the same object afterwards.
 */
package com.drabelor.hawkmap.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData

@Database(
    entities = [
        MarkerData::class,
        PolylineData::class,
        PolygonData::class,
        CircleData::class
    ],
    version = 1,
    exportSchema = false
)

abstract class AppDatabase : RoomDatabase() {
    abstract fun markerDao(): MarkerDao

    abstract fun polylineDao(): PolylineDao

    abstract fun polygonDao(): PolygonDao

    abstract fun circleDao(): CircleDao


    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        private val lock = Any()

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check keeps two racing threads from both building it.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(lock) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * Passing the application context avoids holding a reference to the caller's Activity, and
         * the database file is named after the app's package.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, context.packageName).build()
    }

}
