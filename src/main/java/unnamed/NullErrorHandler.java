/*
 * Error callback with two shared instances; for id 0 or 1 it takes a Throwable, does nothing with
 * it and returns null.
 */
package unnamed;

import core.functions.SingleArgFunction;
import core.internal.LambdaBase;

public final class NullErrorHandler extends LambdaBase implements SingleArgFunction {
    public static final NullErrorHandler PRIMARY = new NullErrorHandler(0);
    public static final NullErrorHandler SECONDARY = new NullErrorHandler(1);
    public final int id;

    public NullErrorHandler(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        if (id == 0) {
            // A non-null argument that is not a Throwable fails the cast with a
            // ClassCastException, and any other id throws a NullPointerException.
            Throwable error = (Throwable) obj;
            return null;
        } else if (id == 1) {
            Throwable error = (Throwable) obj;
            return null;
        } else {
            throw null;
        }
    }
}
