/*
 * Supplies fixed service lists as iterators: one holds a single Android coroutine exception
 * pre-handler and the other a single main dispatcher factory, each built anew on every call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import dispatch.MainDispatcherFactoryImpl;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaders {

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{ new AndroidExceptionPreHandler() }).iterator();
        } catch (Throwable e) {
            // Any failure while building the list is rethrown as a ServiceConfigurationError that
            // keeps its message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator loadMainDispatchers() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{ new MainDispatcherFactoryImpl() }).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
