/*
 * Provides constant and identity functions for the failable object, int, long and double
 * interfaces, with $r8$classId as its only state. Each method checks at most one id value, and a
 * different one for each type. test(Object), test(double), test(int) and test(long) return false
 * only for ids 0, 3, 11 and 20. applyAsDouble(double) and applyAsLong(long) return their argument
 * only for 7 and 24, and applyAsInt(int) returns zero only for 16. Consumers discard their input,
 * the other apply methods return null or zero, and the combinators forward to the interface
 * defaults.
 */
package org.apache.commons.lang3.function;

/**
 * The methods here declare no throws clause, so none can throw a checked exception. One instance
 * can be passed wherever any listed type is expected.
 */
public final class FailablePredicate$$ExternalSyntheticLambda2 implements FailablePredicate, FailableIntPredicate, FailableLongPredicate, FailableDoublePredicate, FailableDoubleFunction, FailableDoubleToIntFunction, FailableDoubleToLongFunction, FailableDoubleUnaryOperator, FailableDoubleConsumer, FailableIntFunction, FailableIntToDoubleFunction, FailableIntToFloatFunction, FailableIntToLongFunction, FailableIntUnaryOperator, FailableIntConsumer, FailableLongFunction, FailableLongToDoubleFunction, FailableLongToIntFunction, FailableLongUnaryOperator, FailableLongConsumer, FailableObjDoubleConsumer, FailableObjIntConsumer, FailableObjLongConsumer {
    /** Selects which constant function this instance implements. */
    public final int $r8$classId;

    /**
     * Any int is accepted. An id matched by none of the switches takes the default branch
     * everywhere, so with id 5, for example, every test returns true.
     */
    public FailablePredicate$$ExternalSyntheticLambda2(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * Discards the value; nothing is stored or checked.
     */
    @Override
    public final void accept(double d) {
    }

    @Override
    public final FailableDoublePredicate and(FailableDoublePredicate predicate) {
        return FailableDoublePredicate.super.and(predicate);
    }

    @Override
    public final Object apply(double d) {
        return null;
    }

    /**
     * With id 7, 2.5 comes back as 2.5 and NaN as NaN; with any other id, both give 0.0.
     */
    @Override
    public final double applyAsDouble(double d) {
        switch (this.$r8$classId) {
            case 7:
                break;
            default:
                d = 0.0d;
                break;
        }
        return d;
    }

    /**
     * Returns 0.0f whatever the id or argument.
     */
    @Override
    public final float applyAsFloat(int i) {
        return 0.0f;
    }

    @Override
    public final int applyAsInt(double d) {
        return 0;
    }

    @Override
    public final long applyAsLong(double d) {
        return 0L;
    }

    @Override
    public final FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator operator) {
        return FailableDoubleUnaryOperator.super.compose(operator);
    }

    /**
     * Both branches use the same default, so the result always tests the opposite of test(double):
     * true for every double when the id is 3, false otherwise.
     */
    @Override
    public final FailableDoublePredicate negate_3() {
        switch (this.$r8$classId) {
            case 3:
                return FailableDoublePredicate.super.negate_3();
            default:
                return FailableDoublePredicate.super.negate_3();
        }
    }

    @Override
    public final FailableDoublePredicate or(FailableDoublePredicate predicate) {
        return FailableDoublePredicate.super.or(predicate);
    }

    /**
     * Only the double-specific id is checked here, so an instance built with 0, 11 or 20 still
     * returns true for every double.
     */
    @Override
    public final boolean test(double d) {
        switch (this.$r8$classId) {
            case 3:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void accept(int i) {
    }

    @Override
    public final FailableIntPredicate and(FailableIntPredicate predicate) {
        return FailableIntPredicate.super.and(predicate);
    }

    @Override
    public final FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator operator) {
        return FailableDoubleUnaryOperator.super.andThen(operator);
    }

    @Override
    public final Object apply(int i) {
        return null;
    }

    @Override
    public final double applyAsDouble(int i) {
        return 0.0d;
    }

    /**
     * For example, 5 gives 0 under id 16 and 5 under any other id.
     */
    @Override
    public final int applyAsInt(int i) {
        switch (this.$r8$classId) {
            case 16:
                return 0;
            default:
                return i;
        }
    }

    @Override
    public final long applyAsLong(int i) {
        return 0L;
    }

    @Override
    public final FailableIntUnaryOperator compose(FailableIntUnaryOperator operator) {
        return FailableIntUnaryOperator.super.compose(operator);
    }

    /**
     * As with negate_3, both branches are the same, and the negated predicate is true for all ints
     * only when the id is 11.
     */
    @Override
    public final FailableIntPredicate negate_4() {
        switch (this.$r8$classId) {
            case 11:
                return FailableIntPredicate.super.negate_4();
            default:
                return FailableIntPredicate.super.negate_4();
        }
    }

    @Override
    public final FailableIntPredicate or(FailableIntPredicate predicate) {
        return FailableIntPredicate.super.or(predicate);
    }

    @Override
    public final boolean test(int i) {
        switch (this.$r8$classId) {
            case 11:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void accept(long l) {
    }

    @Override
    public final FailableLongPredicate and(FailableLongPredicate predicate) {
        return FailableLongPredicate.super.and(predicate);
    }

    @Override
    public final Object apply(long l) {
        return null;
    }

    @Override
    public final double applyAsDouble(long l) {
        return 0.0d;
    }

    @Override
    public final int applyAsInt(long l) {
        return 0;
    }

    /**
     * With id 24, Long.MAX_VALUE comes back unchanged; any other id returns 0L.
     */
    @Override
    public final long applyAsLong(long l) {
        switch (this.$r8$classId) {
            case 24:
                break;
            default:
                l = 0L;
                break;
        }
        return l;
    }

    @Override
    public final FailableLongUnaryOperator compose(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperator.super.compose(operator);
    }

    @Override
    public final FailableLongPredicate negate_5() {
        switch (this.$r8$classId) {
            case 20:
                return FailableLongPredicate.super.negate_5();
            default:
                return FailableLongPredicate.super.negate_5();
        }
    }

    @Override
    public final FailableLongPredicate or(FailableLongPredicate predicate) {
        return FailableLongPredicate.super.or(predicate);
    }

    /**
     * Id 20 is the only one that yields false for a long.
     */
    @Override
    public final boolean test(long l) {
        switch (this.$r8$classId) {
            case 20:
                return false;
            default:
                return true;
        }
    }

    /**
     * The object-and-primitive consumers ignore both arguments, including a null object.
     */
    @Override
    public final void accept(Object object, double d) {
    }

    @Override
    public final FailablePredicate and(FailablePredicate predicate) {
        return FailablePredicate.super.and(predicate);
    }

    @Override
    public final FailableIntUnaryOperator andThen(FailableIntUnaryOperator operator) {
        return FailableIntUnaryOperator.super.andThen(operator);
    }

    /**
     * Both branches return the default negation, which is true for every object when the id is 0.
     */
    @Override
    public final FailablePredicate negate() {
        switch (this.$r8$classId) {
            case 0:
                return FailablePredicate.super.negate();
            default:
                return FailablePredicate.super.negate();
        }
    }

    @Override
    public final FailablePredicate or(FailablePredicate predicate) {
        return FailablePredicate.super.or(predicate);
    }

    /**
     * The object is never read, so a null input returns the same result as any other.
     */
    @Override
    public final boolean test(Object object) {
        switch (this.$r8$classId) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void accept(Object object, int i) {
    }

    @Override
    public final void accept(Object object, long l) {
    }

    /**
     * Forwards to the interface default, as the other compose and andThen methods do.
     */
    @Override
    public final FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperator.super.andThen(operator);
    }
}
