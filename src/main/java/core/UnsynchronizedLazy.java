/*
 * Lazy value computed on the first getValue call and then cached, with no locking; the
 * UNINITIALIZED sentinel marks the state before it is computed.
 */
package core;

import java.io.Serializable;

import core.functions.NoArgFunction;
import core.internal.NullChecks;

public final class UnsynchronizedLazy<T> implements Lazy<T>, Serializable {

    public NoArgFunction<? extends T> initializer;
    public Object value;

    public UnsynchronizedLazy(NoArgFunction<? extends T> initializer) {
        NullChecks.checkParameterNotNull(initializer, "initializer");
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
    }

    @Override
    public String toString() {
        return this.value != Uninitialized.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        // Nothing guards concurrent calls, so two threads that both see the sentinel can each run
        // the initializer; if invoke throws, the state is left unchanged.
        if (this.value == Uninitialized.UNINITIALIZED) {
            NoArgFunction<? extends T> initializer = this.initializer;
            NullChecks.checkNotNull(initializer);
            this.value = initializer.invoke();
            this.initializer = null;
        }
        return (T) this.value;
    }
}
