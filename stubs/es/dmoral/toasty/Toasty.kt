// Stand-in for Toasty (es.dmoral.toasty), which no registry serves: a Toast whose view is a rounded,
// coloured label with an optional icon. Written from the project's callers (App.kt): Config
// (tintIcon, allowQueue, setTextSize, apply), custom(...), LENGTH_SHORT.
package es.dmoral.toasty

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast

object Toasty {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT

    private var tintIcon = true
    private var allowQueue = true
    private var textSizeSp = 16
    private var lastToast: Toast? = null

    class Config private constructor() {
        private var tintIcon = Toasty.tintIcon
        private var allowQueue = Toasty.allowQueue
        private var textSize = Toasty.textSizeSp

        fun tintIcon(tint: Boolean): Config { tintIcon = tint; return this }
        fun allowQueue(allow: Boolean): Config { allowQueue = allow; return this }
        fun setTextSize(sp: Int): Config { textSize = sp; return this }

        /** Makes these settings the ones every later toast uses. */
        fun apply() {
            Toasty.tintIcon = tintIcon
            Toasty.allowQueue = allowQueue
            Toasty.textSizeSp = textSize
        }

        companion object {
            @JvmStatic fun getInstance() = Config()
        }
    }

    /** Without the queue, a new toast cancels the one shown before it. */
    @JvmStatic
    fun custom(context: Context, message: CharSequence, icon: Drawable?, tintColor: Int, textColor: Int,
               duration: Int, withIcon: Boolean, shouldTint: Boolean): Toast {
        val density = context.resources.displayMetrics.density
        val label = TextView(context).apply {
            text = message
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
            val pad = (12 * density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
            background = GradientDrawable().apply {
                cornerRadius = 24 * density
                setColor(if (shouldTint) tintColor else 0xFF353A3E.toInt())
            }
            if (withIcon && icon != null) {
                val i = icon.mutate()
                if (tintIcon) i.setTint(textColor)
                setCompoundDrawablesWithIntrinsicBounds(i, null, null, null)
                compoundDrawablePadding = pad
            }
        }
        @Suppress("DEPRECATION")
        val toast = Toast(context).apply { view = label; this.duration = duration }
        if (!allowQueue) lastToast?.cancel()
        lastToast = toast
        return toast
    }
}
