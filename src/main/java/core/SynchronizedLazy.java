/*
 * Thread-safe lazy value: the initializer runs at most once under a lock, and its result is cached
 * in a volatile field that starts as the UNINITIALIZED sentinel.
 */
package core;

import java.io.Serializable;

import core.functions.NoArgFunction;
import core.internal.NullChecks;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public NoArgFunction<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(NoArgFunction initializer, Object lock, int flags) {
        NullChecks.checkParameterNotNull(initializer, "initializer");
        if ((flags & 2) != 0) {
            lock = null;
        }
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
        // The lock argument is not used; the instance itself is the lock.
        this.lock = this;
    }

    @Override
    public String toString() {
        boolean initialized;
        // Checking the state does not start initialization, so only a value that is already
        // computed is printed.
        if (this.value != Uninitialized.UNINITIALIZED) {
            initialized = true;
        } else {
            initialized = false;
        }
        if (initialized) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        Object result;
        Object current = this.value;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        // Fast path: one volatile read returns a cached value without taking the lock.
        if (current != uninitialized) {
            return (T) current;
        }
        synchronized (this.lock) {
            result = this.value;
            // Checked again under the lock, because another thread may have stored the value while
            // this one waited.
            if (result == uninitialized) {
                NoArgFunction<? extends T> initializer = this.initializer;
                NullChecks.checkNotNull(initializer);
                result = initializer.invoke();
                this.value = result;
                // The initializer is dropped only after the value is stored; if invoke throws, the
                // sentinel stays and the next call tries again.
                this.initializer = null;
            }
        }
        return (T) result;
    }
}
