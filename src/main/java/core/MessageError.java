/*
 * Error type whose message is passed to Error, then checked for null.
 */
package core;

import core.internal.NullChecks;

public final class MessageError extends Error {
    public MessageError(String message) {
        super(message);
        NullChecks.checkParameterNotNull(message, "message");
    }
}
