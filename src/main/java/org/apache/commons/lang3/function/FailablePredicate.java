package org.apache.commons.lang3.function;

import java.util.Objects;

/**
 * Like {@link java.util.function.Predicate}, with a type parameter for a {@link Throwable} type.
 *
 * @param <T> the type used by the predicate.
 * @param <E> the type of {@link Throwable} the predicate declares.
 * @see java.util.function.Predicate
 */
@FunctionalInterface
public interface FailablePredicate<T, E extends Throwable> {

    /** FALSE singleton. */
    FailablePredicate FALSE = t -> false;

    /** TRUE singleton. */
    FailablePredicate TRUE = t -> true;

    /**
     * Gets the FALSE singleton.
     *
     * @return The FALSE singleton.
     */
    static FailablePredicate falsePredicate() {
        // Returns the same shared raw-typed instance on every call, so callers get an unchecked
        // conversion.
        return FALSE;
    }

    /**
     * Gets the TRUE singleton.
     *
     * @return The TRUE singleton.
     */
    static FailablePredicate truePredicate() {
        return TRUE;
    }

    /**
     * Returns a predicate that represents the logical AND of this predicate and another.
     *
     * @param other a predicate that will be logically-ANDed with this predicate.
     * @return a composed predicate that represents the short-circuiting logical AND of this predicate and the {@code other} predicate.
     * @throws NullPointerException if other is null
     */
    default FailablePredicate<T, E> and(final FailablePredicate<? super T, E> other) {
        // The null check runs when composing, so a null other fails here rather than at the first
        // test.
        Objects.requireNonNull(other);
        // Short-circuits: other is not tested when this test returns false, and an exception from
        // this test skips other.
        return (final T t) -> test(t) && other.test(t);
    }

    /**
     * Returns a predicate that negates this predicate.
     *
     * @return a predicate that represents the logical negation of this predicate
     */
    default FailablePredicate<T, E> negate() {
        // Each call builds a new wrapper. Negating twice gives the original results, but not the
        // original object.
        return (final T t) -> !test(t);
    }

    /**
     * Returns a predicate that represents the logical OR of this predicate and another.
     *
     * @param other a predicate that will be logically-ORed with this predicate
     * @return a composed predicate that represents the short-circuiting logical OR of this predicate and the {@code other} predicate.
     * @throws NullPointerException if other is null
     */
    default FailablePredicate<T, E> or(final FailablePredicate<? super T, E> other) {
        // As in and, a null other is rejected at composition time.
        Objects.requireNonNull(other);
        // other runs only when this test returns false.
        return (final T t) -> test(t) || other.test(t);
    }

    /**
     * Tests this predicate is true for the given input.
     *
     * @param object the given input.
     * @return true if this predicate is true for the given input.
     * @throws E Thrown when the predicate fails.
     */
    boolean test(T object) throws E;

}
