/*
 * Inserts every circle in circleItems into the database, then redraws all stored circles and calls
 * refreshCircle.
 */
package app.sheet.itemlist

import android.content.Context
import app.drawer.circle.CircleDrawer
import com.drabelor.App

suspend fun ListFragment.saveCircles() {
    for (circle in circleItems) {
        App.database.circleDao.insert(circle)
    }
    val context: Context = requireActivity()
    val allCircles = App.database.circleDao.getAllCircles()
    CircleDrawer.drawAll(context, allCircles)
    refreshCircle()
}
