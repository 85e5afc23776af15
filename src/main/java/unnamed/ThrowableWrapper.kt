package unnamed

import java.lang.reflect.Constructor

/**
 * Builds a throwable of the constructor's class around t. Type fixes the expected signature: 0
 * takes (String, Throwable), 1 takes (Throwable), 2 takes (String) and 3 takes no arguments.
 */
class ThrowableWrapper(
    val type: Int,
    val data: Any
) : (Throwable) -> Throwable? {
    /**
     * Any failure returns null instead of throwing, including a wrong signature or a constructed
     * object that is not a Throwable.
     */
    override fun invoke(t: Throwable): Throwable? {
        return when (type) {
            0 -> {
                val constructor = data as Constructor<*>
                try {
                    constructor.newInstance(t.message, t) as? Throwable
                } catch (e: Throwable) {
                    null
                }
            }

            1 -> {
                val constructor = data as Constructor<*>
                try {
                    constructor.newInstance(t) as? Throwable
                } catch (e: Throwable) {
                    null
                }
            }

            2 -> {
                val constructor = data as Constructor<*>
                try {
                    // initCause throws IllegalStateException if the new throwable already has a
                    // cause; that is caught, and the result is then null.
                    constructor.newInstance(t.message)?.let { it as Throwable }
                        ?.initCause(t)
                } catch (e: Throwable) {
                    null
                }
            }

            3 -> {
                val constructor = data as Constructor<*>
                try {
                    constructor.newInstance()?.let { it as Throwable }
                        ?.initCause(t)
                } catch (e: Throwable) {
                    null
                }
            }

            else -> throw NullPointerException()
        }
    }
}
