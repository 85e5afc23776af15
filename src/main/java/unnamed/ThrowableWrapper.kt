/*
 * Recreates a throwable as an instance of another class through reflection, keeping the original
 * as the new one's cause.
 */
package unnamed

import java.lang.reflect.Constructor

/**
 * Builds a throwable of the constructor's class around cause. Type fixes the expected signature:
 * 0 takes (String, Throwable), 1 takes (Throwable), 2 takes (String) and 3 takes no arguments.
 */
class ThrowableWrapper(
    val type: Int,
    val data: Any
) : (Throwable) -> Throwable? {
    /**
     * Any failure is caught and turned into null, so callers must handle a null result. This
     * covers a constructor that throws, arguments that don't match, or a result that is not a
     * Throwable.
     */
    override fun invoke(cause: Throwable): Throwable? {
        return when (type) {
            0 -> {
                val constructor = data as Constructor<*>
                try {
                    // as? gives null when the constructor builds a non-Throwable. cause.message
                    // may itself be null and is passed as is.
                    constructor.newInstance(cause.message, cause) as? Throwable
                } catch (e: Throwable) {
                    null
                }
            }

            1 -> {
                val constructor = data as Constructor<*>
                try {
                    constructor.newInstance(cause) as? Throwable
                } catch (e: Throwable) {
                    null
                }
            }

            2 -> {
                val constructor = data as Constructor<*>
                try {
                    // initCause throws IllegalStateException if the new throwable already has a
                    // cause, and the catch turns that into null as well.
                    constructor.newInstance(cause.message)?.let { it as Throwable }
                        ?.initCause(cause)
                } catch (e: Throwable) {
                    null
                }
            }

            // The cause's message is not passed on here; only the cause itself is attached.
            3 -> {
                val constructor = data as Constructor<*>
                try {
                    constructor.newInstance()?.let { it as Throwable }
                        ?.initCause(cause)
                } catch (e: Throwable) {
                    null
                }
            }

            else -> throw NullPointerException()
        }
    }
}
