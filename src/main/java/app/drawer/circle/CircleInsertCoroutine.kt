/*
 * Saves a copy of one circle through the app database's circle DAO.
 */
package app.drawer.circle

import com.drabelor.App
import app.map.model.CircleData

suspend fun insertCircle(circle: CircleData) {
    App.database.circleDao().insertAll(circle.copy())
}
