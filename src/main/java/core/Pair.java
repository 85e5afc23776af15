/*
 * Immutable, serializable pair of two values, which may be null, with value-based equality,
 * hashing and a parenthesized text form.
 */
package core;

import java.io.Serializable;

import core.internal.NullChecks;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Pair) {
            Pair pair = (Pair) obj;
            // Equal only when both components match by NullChecks.areEqual; any object that is not
            // a Pair, including null, is unequal.
            if (NullChecks.areEqual(this.first, pair.first) && NullChecks.areEqual(this.second, pair.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        A first = this.first;
        int secondHash = 0;
        // A null component counts as hash 0, and the result is 31 × first hash + second hash, so a
        // first hash of 2 and a second hash of 5 give 67.
        int hashCode = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(')');
        return sb.toString();
    }
}
