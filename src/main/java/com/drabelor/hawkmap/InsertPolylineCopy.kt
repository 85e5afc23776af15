package com.drabelor.hawkmap

import com.drabelor.App
import com.drabelor.hawkmap.model.PolylineData

// MapFragment.onStopBackgroundLocation: polyline kopyasını dao ye insert eden fonksiyon
suspend fun MapFragment.insertPolylineCopy(data: PolylineData) {
    val dao = App.db.polylineDao()
    // insertAll gets the result of copy(), not the caller's object.
    dao.insertAll(
        data.copy()
    )
}
