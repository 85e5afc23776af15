/*
 * Turns a marker's data into a bitmap icon and hands it to an IconReadyListener. Local drawables
 * are delivered at once, and remote images are delivered later by Picasso. For local drawables,
 * build sizes the bitmap from Pref.markerSize and tints it with the marker color through the
 * scaleBitmap and applyFilter helpers. The default pin is decoded once and kept in the companion
 * for reuse.
 */
package com.drabelor.hawkmap.drawer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.applyFilter
import com.drabelor.hawkmap.util.scaleBitmap

class IconBuilder {

    companion object {
        /**
         * Decoded lazily by the first call that reaches the fallback branch and stored before any
         * scaling, which is applied per call.
         */
        var defaultMarker: Bitmap? = null

        /**
         * Picks the icon source from markericon: a URL is loaded with Picasso, a mipmap icon name
         * with a non-zero iconId uses that resource, and anything else gets the shared default
         * pin. The listener is called only when a bitmap is produced.
         */
        fun build(context: Activity, data: MarkerData, listener: IconReadyListener) {
            when {
                // This is a prefix test, so https also matches. The downloaded bitmap goes to the
                // listener without marker sizing or tinting.
                data.markericon.startsWith("http") -> {
                    Picasso.get().load(data.markericon).into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                listener.onReady(bitmap)
                            }
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }
                    })
                }

                // An icon name with a zero iconId, or an id with an empty name, falls through to
                // the default pin.
                data.iconId != 0 && data.markericon != "" -> {
                    var bitmap: Bitmap?
                    var scaleFactor = if (data.markericon.contains("_3d")) {
                        1.2f
                    } else {
                        1.0f
                    }
                    bitmap = AppCompatResources.getDrawable(context, data.iconId)?.toBitmap()
                    // Substring flags in the name turn steps off: nonresizable keeps the
                    // drawable's own size, and colorized below skips the color filter.
                    if (!data.markericon.contains("nonresizable")) {
                        bitmap?.let {
                            bitmap = it.scaleBitmap(Pref.markerSize * scaleFactor)
                        }
                    }
                    if (!data.markericon.contains("colorized")) {
                        bitmap = bitmap?.let { it.applyFilter(data.color) }
                    }
                    listener.onReady(bitmap!!)
                }


                else -> {
                    if (defaultMarker == null) {
                        defaultMarker = AppCompatResources.getDrawable(
                            context,
                            R.drawable.normalpin
                        )?.toBitmap()
                    }
                    // The default pin always gets both scaling and tinting, with no _3d factor.
                    listener.onReady(
                        defaultMarker!!.scaleBitmap(Pref.markerSize.toFloat()).applyFilter(
                            data.color
                        )
                    )
                }
            }
        }
    }


    interface IconReadyListener {
        fun onReady(bitmap: Bitmap)
    }


}
