package org.apache.commons.io.output;

import java.util.Objects;

import org.apache.commons.io.function.Uncheck;

/**
 * Decorates an {@link Appendable} and calls it through {@link Uncheck}, so that callers do not have to handle checked
 * {@link java.io.IOException}s.
 */
public final class UncheckedAppendableImpl implements UncheckedAppendable {

    /** The appendable to decorate. */
    public final Appendable appendable;

    /**
     * Constructs a new {@link UncheckedAppendableImpl} instance.
     *
     * @param appendable what {@link #append(char)} appends to, not null.
     *
     * @throws NullPointerException if appendable is null.
     */
    public UncheckedAppendableImpl(final Appendable appendable) {
        // Failing fast here keeps every later append from failing on a null target. The field is
        // final, so the target never changes afterwards.
        this.appendable = Objects.requireNonNull(appendable, "appendable");
    }

    /**
     * The Appendable overloads hand back what the numbered methods return, which is always this
     * instance, so chained calls stay on the unchecked wrapper.
     */
    @Override
    public final Appendable append(final char c) {
        return append_2(c);
    }

    @Override
    public final Appendable append(final CharSequence csq) {
        return append_3(csq);
    }

    @Override
    public final Appendable append(final CharSequence csq, final int start, final int end) {
        return append_4(csq, start, end);
    }

    /**
     * Delegates to {@link Appendable#append(char)}.
     *
     * @param c The character to append.
     * @return This instance.
     */
    @Override
    public final UncheckedAppendable append_2(final char c) {
        // Boxing the char lets it go through the one-argument Uncheck.apply, which rethrows an
        // IOException from the target unchecked.
        Uncheck.apply(appendable::append, Character.valueOf(c));
        return this;
    }

    /**
     * Delegates to {@link Appendable#append(CharSequence)}.
     *
     * @param csq The CharSequence to append.
     * @return This instance.
     */
    @Override
    public final UncheckedAppendable append_3(final CharSequence csq) {
        Uncheck.apply(appendable::append, csq);
        return this;
    }

    /**
     * Delegates to {@link Appendable#append(CharSequence, int, int)}.
     *
     * @param csq   The CharSequence to append.
     * @param start The index of the first character to append.
     * @param end   The index of the first character to NOT append.
     * @return This instance.
     */
    @Override
    public final UncheckedAppendable append_4(final CharSequence csq, final int start, final int end) {
        // start and end are boxed for the three-argument form. Range checks are left to the
        // decorated Appendable.
        Uncheck.apply(appendable::append, csq, Integer.valueOf(start), Integer.valueOf(end));
        return this;
    }

    @Override
    public final String toString() {
        // Reports the target's text, for example the current contents of a wrapped StringBuilder.
        return appendable.toString();
    }

}
