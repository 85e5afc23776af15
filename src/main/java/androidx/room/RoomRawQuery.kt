/*
 * Pairs SQL text with a bind callback that always receives the statement wrapped in
 * BindOnlySQLiteStatement.
 */
package androidx.room

import androidx.sqlite.SQLiteStatement

public class RoomRawQuery @JvmOverloads constructor(
    public val sql: String,
    onBindStatement: (SQLiteStatement) -> Unit = {},
) {
    public val bindingFunction: (SQLiteStatement) -> Unit = {
        onBindStatement.invoke(BindOnlySQLiteStatement(it))
    }
}
