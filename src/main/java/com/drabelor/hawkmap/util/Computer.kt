package com.drabelor.hawkmap.util

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.sheet.options.Operator
import kotlin.math.pow

/**
 * Çizilen geometrik şekillerin (Polyline, Polygon, Circle) ölçülerini buton yazılarına basan fonksiyon.
 *
 * Bu fonksiyonlar **Extension (Uzantı) Fonksiyonları** olarak tanımlanmıştır.
 *
 * @receiver TextView Ölçülerin yazılacağı görünüm.
 */

// -------------------------------------------------------------------------------------------------
// ÇİZGİ (POLYLINE) İÇİN ÖLÇÜM YAZDIR
// -------------------------------------------------------------------------------------------------
@SuppressLint("SetTextI18n")
fun TextView.writeMeasures(polyline: Polyline?) {
    // A null shape leaves the text and visibility as they were. computeArea treats the path as
    // closed, so an open line reports the area its points enclose.
    if (polyline != null) {
        visibility = View.VISIBLE
        // Butonun soluna polyline ikonunu koy
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_polyline_mini, 0, 0, 0)

        // Son parçanın açısını (Heading) hesapla (en az 2 nokta varsa)
        val angle = if (polyline.points.size > 1)
            // This is the heading of the last segment, from the second-to-last point to the last,
            // in degrees from north within -180 to 180. A single point gives 0.
            SphericalUtil.computeHeading(polyline.points[polyline.points.lastIndex - 1], polyline.points[polyline.points.lastIndex])
        else 0.0

        // "Çizgi Modundaysak" açıyı göster, değilsek boş geç
        val currentAngle = "∡${Operator.getAngle(angle)}°"
        // The angle shows only while a polyline is being drawn. Otherwise the text ends with a
        // trailing space.
        val angleText = if (PolylineDrawer.currentPolyline == null) "" else currentAngle

        // Yazıyı ayarla: "Mesafe ▨ Alan ∡Açı°"
        text = "${Operator.getDistanceText(SphericalUtil.computeLength(polyline.points))} ▨ " +
                Operator.getAreaText(SphericalUtil.computeArea(polyline.points)) +
                " " + angleText
    }
}

// -------------------------------------------------------------------------------------------------
// ÇOKGEN (POLYGON) İÇİN ÖLÇÜM YAZDIR
// -------------------------------------------------------------------------------------------------
@SuppressLint("SetTextI18n")
fun TextView.writeMeasures(polygon: Polygon?) {
    if (polygon != null) {
        visibility = View.VISIBLE
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_polygon_mini, 0, 0, 0)

        // Yazıyı ayarla: "Alan □ Mesafe(Çevre)"
        text = "${Operator.getAreaText(SphericalUtil.computeArea(polygon.points))} □ " +
                Operator.getDistanceText(SphericalUtil.computeLength(polygon.points))
    }
}

// -------------------------------------------------------------------------------------------------
// DAİRE (CIRCLE) İÇİN ÖLÇÜM YAZDIR
// -------------------------------------------------------------------------------------------------
@SuppressLint("SetTextI18n")
fun TextView.writeMeasures(circle: Circle?) {
    // Radius is in meters. For 10 m this gives an area of 314.16 m², a circumference of 62.83 m
    // and a diameter of 20 m, before Operator formatting.
    if (circle != null) {
        visibility = View.VISIBLE
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_mini, 0, 0, 0)

        // Yazıyı ayarla: "Alan (π r²) ⨀ Çevre (2 π r) ⊖ Çap"
        text = "${Operator.getAreaText(Math.PI * circle.radius.pow(2))} ⨀ " +
                Operator.getDistanceText(circle.radius * (2 * Math.PI)) + " ⊖ " +
                Operator.getDistanceText(circle.radius * 2)
    }
}
