/*
 * Builds Google Maps marker options from a stored marker record. The position is kept as an
 * encoded string: latLng decodes it on each read and setLatLng writes it back. getOptions combines
 * that position with the title, snippet and icon name, and passes this record to IconBuilder for
 * the bitmap icon.
 */
package com.drabelor.hawkmap.model

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.drabelor.App
import com.drabelor.hawkmap.drawer.IconBuilder
import com.drabelor.lib.geohashutils.decodeToLatlng
import com.drabelor.lib.geohashutils.encodeToString

@Entity
data class MarkerData (
	@PrimaryKey var uuid: String = "",
	var title: String = "",
	var snippet: String = "",
	var markericon: String = "",
	var position: String = "",
	var markerimage: String = "",
	var color: Int = Color.parseColor("#C7104B"),
	var time: Long = System.currentTimeMillis()
){

	/**
	 * Looks up a mipmap resource by the markericon name; getIdentifier returns 0 when no resource
	 * has that name.
	 */
	val iconId: Int
	get() = App.res.getIdentifier(markericon, "mipmap", "com.drabelor.hawkmap")

	val latLng: LatLng
	get() = position.decodeToLatlng()

	fun getOptions(context: Activity): MarkerOptions {
		val options = MarkerOptions()
			.position(latLng)
			.title(title)
			.snippet(snippet)
			.infoWindowAnchor(0.5f, 1f)
			.anchor(0.5f, if (markericon.contains("anchorcenter")) 0.5f else 1f)

		IconBuilder.build(context, this, object : IconBuilder.IconReadyListener {
			override fun onReady(bitmap: Bitmap) {
				// The icon is applied inside the listener callback, to the same options object
				// this method returns.
				options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
			}
		})

		return options
	}

	fun setLatLng(ll: LatLng) {
		position = ll.encodeToString()
	}
}
