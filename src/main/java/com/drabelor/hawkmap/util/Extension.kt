/*
 * Extension helpers for views, bitmaps, colors and map objects. Marker and Circle moves are
 * tweened by ValueAnimators that add a change in position on each frame, while bounce drives the
 * marker anchor from a Handler runnable that reposts itself. One top-level alpha animator,
 * fadeAnim, is handed out directly by fade and copied by createFadeAnim. Pixel sizes are scaled by
 * App.dpi in dp and scaleBitmap.
 */
package com.drabelor.hawkmap.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView


import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.model.MarkerData

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Looks up a resource ID by name and type in this package; getIdentifier returns 0 when nothing
 * matches, while a null name throws NotFoundException instead.
 */
fun Context.resIdByName(resIdName: String?, resType: String): Int {
    resIdName?.let {
        return resources.getIdentifier(it, resType, packageName)
    }
    throw Resources.NotFoundException()
}

fun View.setMargins(all: Int) {
    this.setMargins(all, all, all, all)
}

/**
 * Throws ClassCastException when the view's layout params are not MarginLayoutParams; reassigning
 * them makes the view request a new layout.
 */
fun View.setMargins(l: Int, t: Int, r: Int, b: Int) {
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(l, t, r, b)
    this.layoutParams = params
}

/**
 * Moves the marker by adding the change in animated value each frame rather than setting absolute
 * positions. The overshoot interpolator pushes values past 100 and back, e.g. 0, 40, 90, 110, 100
 * gives steps 40, 50, 20, -10, which sum to 100, so the marker ends on newLatLng after briefly
 * passing it.
 */
fun Marker.goSmoothly(newLatLng: LatLng) {
    val valueEvolution = ValueAnimator.ofFloat(0f, 100f)
    val overshootInterpolator = OvershootInterpolator()
    valueEvolution.interpolator = overshootInterpolator
    var lastpos = 0f
    val dLat = newLatLng.latitude - this.position.latitude
    val dLng = newLatLng.longitude - this.position.longitude
    valueEvolution.duration = 500
    valueEvolution.addUpdateListener {
        val evolutionValue: Float = it.animatedValue as Float

        val diff = evolutionValue - lastpos
        lastpos = it.animatedValue as Float

        val latitud: Double = diff * dLat / 100
        val longitud: Double = diff * dLng / 100
        this.position = LatLng(this.position.latitude + latitud, this.position.longitude + longitud)

    }
    valueEvolution.start()
}

/**
 * Same step-by-step tween as Marker.goSmoothly, applied to the circle's center.
 */
fun Circle.goSmoothly(newLatLng: LatLng) {
    val valueEvolution = ValueAnimator.ofFloat(0f, 100f)
    val overshootInterpolator = OvershootInterpolator()
    valueEvolution.interpolator = overshootInterpolator
    var lastpos = 0f
    val dLat = newLatLng.latitude - this.center.latitude
    val dLng = newLatLng.longitude - this.center.longitude
    valueEvolution.duration = 500
    valueEvolution.addUpdateListener {
        val evolutionValue: Float = it.animatedValue as Float

        val diff = evolutionValue - lastpos
        lastpos = it.animatedValue as Float

        val latitud: Double = diff * dLat / 100
        val longitud: Double = diff * dLng / 100
        this.center = LatLng(this.center.latitude + latitud, this.center.longitude + longitud)

    }
    valueEvolution.start()
}

/**
 * Returns a new bitmap of the same size. SRC_ATOP tints only pixels that are not transparent, and
 * filterIntensity 0.5 gives an overlay alpha of 127 over the untouched first copy.
 */
fun Bitmap.applyFilter(overlayColor: Int, filterIntensity: Float = 1f): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // Draw the original image
    canvas.drawBitmap(this, 0f, 0f, null)

    // Apply the overlay color with the desired blend mode
    val paint = Paint()
    paint.colorFilter = PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)

    // Apply the overlay color with the desired opacity
    val overlayAlpha = (filterIntensity * 255).toInt()
    paint.alpha = overlayAlpha

    // Draw the overlay color on top of the original image
    canvas.drawBitmap(this, 0f, 0f, paint)

    return bitmap
}

/**
 * One shared animator with no target; it pulses alpha between 0.5 and 1 in reverse forever, 400 ms
 * each way.
 */
val fadeAnim = ObjectAnimator.ofFloat(null, "alpha", 0.5f, 1f).apply {
    repeatCount = ObjectAnimator.INFINITE
    interpolator = DecelerateInterpolator()
    repeatMode = ObjectAnimator.REVERSE
    duration = 400
}

/**
 * Returns null for a null receiver; otherwise each call gets its own copy aimed at the receiver.
 */
fun Any?.createFadeAnim(): ObjectAnimator? {
    this ?: return null
    return fadeAnim?.clone()?.apply {
        // Its own value holder: the shared one keeps the alpha setter it found on a Marker
        // (fade), which fails on any other target.
        setValues(PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f))
        target = this@createFadeAnim
    }
}

/**
 * Hands out the shared fadeAnim itself with a new target, so every caller holds the same instance.
 */
fun Marker?.fade(): ObjectAnimator? {
    this ?: return null
    return fadeAnim?.apply {
        target = this@fade
    }
}

/**
 * Truncating after adding 0.5 rounds half up: 3 at an App.dpi of 1.5 gives 4.5 + 0.5 = 5.0, so 5
 * px.
 */
fun Int.dp(): Int {
    // 0.5f is added to round the value correctly.
    return (this * App.dpi + 0.5f).toInt()
}

fun Marker.getMarkerData(): MarkerData? {
    // Returns null when the tag is missing or of another type.
    return if (this.tag != null && this.tag is MarkerData) {
        this.tag as MarkerData
    } else {
        null
    }
}

fun Bitmap.scaleBitmap(sizeDp: Float): Bitmap {
    // Example: a 100 x 400 bitmap at sizeDp 40 and App.dpi 2 gives 80 px, raised to 96 for its
    // ratio of 4, so the result is 24 x 96.
    var sizeInPx = (App.dpi * sizeDp + 0.5f).toInt()
    // Very narrow or very tall images get a slightly larger size
    val aspectRatio = height.toDouble() / width
    if (aspectRatio < 0.5 || aspectRatio > 2) {
        sizeInPx = (sizeInPx * 1.2).roundToInt()
    }
    val scaledHeight: Float
    val scaledWidth: Float
    // The longer side gets the target size, the other keeps the aspect ratio
    if (height > width) {
        scaledHeight = sizeInPx.toFloat()
        scaledWidth = scaledHeight / height * width
    } else {
        scaledWidth = sizeInPx.toFloat()
        scaledHeight = scaledWidth / width * height
    }
    return Bitmap.createScaledBitmap(
        this, scaledWidth.toInt(),
        scaledHeight.toInt(), true
    )
}

/**
 * Drops the marker from one marker height above onto anchorV, bouncing, over 700 ms; the runnable
 * reposts about every 16 ms until v reaches 0. Handler() binds to the calling thread's looper, so
 * this must run on a looper thread.
 */
fun Marker.bounce(anchorV: Float = 1.0f) {
    val handler: Handler = Handler()
    val start: Long = SystemClock.uptimeMillis()
    val duration: Long = 700
    val interpolator = BounceInterpolator()
    handler.post(object : Runnable {
        override fun run() {
            val elapsed: Long = SystemClock.uptimeMillis() - start
            val t: Float = elapsed.toFloat() / duration

            var v = interpolator.getInterpolation(t)
            v = max(1 - v, 0f)
            setAnchor(0.5f, anchorV + v)

            if (v > 0.0) {
                handler.postDelayed(this, 16) }
        }
    })
}

/**
 * Replaces only the alpha byte: 0xFF112233.setAlpha(128) gives 0x80112233.
 */
fun Int.setAlpha(alpha: Int): Int {
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}

/**
 * Closes the keyboard for the window this view belongs to.
 */
public fun View.hideKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.clickForCopy() {
    // Reads text at click time, so the view's current text is what gets copied.
    setOnClickListener {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

/**
 * Shows a balloon that wraps its content above the anchor; the icon and its primary tint are set
 * only when drawableRes is given.
 */
fun showTooltip(anchor: View, text: String, drawableRes: Int? = null) {
    Balloon.Builder(anchor.context).apply {
        // wrap content
        setWidth(Int.MIN_VALUE)
        setCornerRadius(4f)
        setTextSize(20f)
        setAlpha(0.9f)
        setPadding(5)
        setText(text)
        setBackgroundColorResource(R.color.white)
        if (drawableRes != null) {
            setIconDrawableResource(drawableRes)
            setIconColorResource(R.color.colorPrimary)
        }
        setIconSize(18)
        setTextColorResource(R.color.colorPrimary)
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        build().showAlignTop(anchor)
    }
}

fun Int?.ifNotZero(block: (Int) -> Unit) {
    // Null and 0 both skip the block.
    if (this != null && this != 0) {
        block.invoke(this)
    }
}

inline fun <reified T> Collection<T>?.ifNotEmpty(block: (Collection<T>) -> Unit) {
    // Null and empty collections both skip the block.
    if (!this.isNullOrEmpty()) {
        block.invoke(this)
    }
}
