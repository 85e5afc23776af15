/*
 * Wraps one Appendable so that append can be called through the IOFunction and IOTriFunction
 * interfaces. Arguments arrive as Object and are cast back to char, CharSequence or int before the
 * call. Any IOException from the appendable passes through unchanged, and each apply returns what
 * the appendable's append returns. All composition methods forward to the IOFunction defaults,
 * with this instance as the function.
 */
package org.apache.commons.io.output;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;

/**
 * Each instance forwards one call to its appendable. The one-argument apply picks its
 * body by $r8$classId, while the three-argument apply always appends a range.
 */
public final class UncheckedAppendableImpl$$ExternalSyntheticLambda0 implements IOTriFunction, IOFunction {
    /** Selects the body of {@link #apply(Object)}: 0 appends a character, any other value a CharSequence. */
    public final int $r8$classId;
    public final Appendable appendable;

    /**
     * These two final fields are the only state, so an instance always appends to the same target
     * in the same way.
     */
    public UncheckedAppendableImpl$$ExternalSyntheticLambda0(Appendable appendable, int classId) {
        this.$r8$classId = classId;
        this.appendable = appendable;
    }

    @Override
    public final IOConsumer andThen(Consumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final Object apply(Object object) throws IOException {
        switch (this.$r8$classId) {
            case 0:
                // The cast unboxes, so a null argument throws NullPointerException and a
                // non-Character one throws ClassCastException before anything is appended.
                char charValue = (Character) object;
                return this.appendable.append(charValue);
            default:
                // A null passes the cast and is handed to append as is.
                return this.appendable.append((CharSequence) object);
        }
    }

    @Override
    public final Function asFunction() {
        // Both branches return the same default adapter, so the id has no effect here.
        switch (this.$r8$classId) {
            case 0:
                return IOFunction.super.asFunction();
            default:
                return IOFunction.super.asFunction();
        }
    }

    @Override
    public final IOFunction compose(Function function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public final IOConsumer andThen(IOConsumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final Object apply(Object first, Object second, Object third) throws IOException {
        CharSequence sequence = (CharSequence) first;
        // Unboxing throws NullPointerException if second or third is null. For example, ("hello",
        // 1, 3) appends "el", since end is exclusive.
        int start = (Integer) second;
        int end = (Integer) third;
        return this.appendable.append(sequence, start, end);
    }

    @Override
    public final IOFunction compose(IOFunction function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public final IOFunction andThen(Function function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public final IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public final IOFunction andThen_3(IOFunction function) {
        return IOFunction.super.andThen_3(function);
    }

    @Override
    public final IOSupplier compose(IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }
}
