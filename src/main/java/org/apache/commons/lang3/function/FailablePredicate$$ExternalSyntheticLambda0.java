package org.apache.commons.lang3.function;

/**
 * Combines two predicates according to $r8$classId. first is always tested first, and second only
 * if needed.
 */
public final class FailablePredicate$$ExternalSyntheticLambda0 implements FailablePredicate {
    /** 0 tests the logical OR of the two predicates, any other value their logical AND. */
    public final int $r8$classId;
    public final FailablePredicate first;
    public final FailablePredicate second;

    public FailablePredicate$$ExternalSyntheticLambda0(FailablePredicate predicate, FailablePredicate other, int classId) {
        this.$r8$classId = classId;
        this.first = predicate;
        this.second = other;
    }

    @Override
    public final FailablePredicate and(FailablePredicate predicate) {
        return FailablePredicate.super.and(predicate);
    }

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

    @Override
    public final boolean test(Object object) throws Throwable {
        switch (this.$r8$classId) {
            case 0:
                // second is not tested once first returns true, so its side effects and exceptions
                // are skipped.
                return this.first.test(object) || this.second.test(object);
            default:
                // second is tested only when first returns true.
                return this.first.test(object) && this.second.test(object);
        }
    }
}
