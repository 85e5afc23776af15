/*
 * Applies function to one argument in a way chosen by classId. Id 0 binds through a
 * BindOnlySQLiteStatement wrapper and returns Unit, and id 1 runs function for its effect and
 * returns the argument. Id 2 converts a Duration result to delay millis, and any other id returns
 * a Throwable copy or null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import androidx.sqlite.SQLiteStatement

import kotlin.time.Duration

import kotlinx.coroutines.toDelayMillis

/** Several lambdas that wrap [function], chosen by [classId]. */
public class RoomRawQueryDispatch0(
    public val function: (Any?) -> Any?,
    public val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val statement = p1 as SQLiteStatement
                function(BindOnlySQLiteStatement(statement))
                Unit
            }
            1 -> {
                function(p1)
                p1
            }
            2 -> (function(p1) as Duration).toDelayMillis()
            else -> {
                val e = p1 as Throwable
                // Keep the copy only if it carries the original message
                val copy = runCatching {
                    val candidate = function(e) as Throwable
                    if (e.message != candidate.message && candidate.message != e.toString()) null else candidate
                }
                copy.getOrNull()
            }
        }
    }
}
