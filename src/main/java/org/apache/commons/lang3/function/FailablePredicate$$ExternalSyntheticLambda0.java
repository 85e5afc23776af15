package org.apache.commons.lang3.function;

/**
 * Combines two predicates according to $r8$classId. f$0 is always tested first, and f$1 only if
 * needed.
 */
public final class FailablePredicate$$ExternalSyntheticLambda0 implements FailablePredicate {
    /** 0 tests the logical OR of the two predicates, any other value their logical AND. */
    public final int $r8$classId;
    public final FailablePredicate f$0;
    public final FailablePredicate f$1;

    public FailablePredicate$$ExternalSyntheticLambda0(FailablePredicate predicate, FailablePredicate other, int classId) {
        this.$r8$classId = classId;
        this.f$0 = predicate;
        this.f$1 = other;
    }

    @Override
    public final FailablePredicate and(FailablePredicate predicate) {
        int i = this.$r8$classId;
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
        int i = this.$r8$classId;
        return FailablePredicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object object) throws Throwable {
        switch (this.$r8$classId) {
            case 0:
                // f$1 is not tested once f$0 returns true, so its side effects and exceptions are
                // skipped.
                return this.f$0.test(object) || this.f$1.test(object);
            default:
                // f$1 is tested only when f$0 returns true.
                return this.f$0.test(object) && this.f$1.test(object);
        }
    }
}
