/*
 * Animates a fab menu's background alpha: on each animator frame the animated Int becomes the
 * alpha and is combined with fixed red, green and blue values into the color set on the menu.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Color

import com.kelmer.android.fabmenu.linear.AdvancedFabMenu

class ArgbAnimatorListener(
    val type: Int,
    val red: Int,
    val green: Int,
    val blue: Int,
    val fabMenu: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value is cast to Int, so the animator must produce ints. For example, a value
     * of 128 with red, green and blue all 0 gives half-transparent black.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                (fabMenu as AdvancedFabMenu).setBackgroundColor(
                    Color.argb(
                        animator.animatedValue as Int,
                        red,
                        green,
                        blue
                    )
                )
            }

            1 -> {
                (fabMenu as AdvancedFabMenu).setBackgroundColor(
                    Color.argb(
                        animator.animatedValue as Int,
                        red,
                        green,
                        blue
                    )
                )
            }

            else -> throw NullPointerException()
        }
    }

}
