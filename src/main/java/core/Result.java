/*
 * Holds the Failure wrapper, which keeps a non-null Throwable, and exceptionOrNull, which takes
 * that Throwable out of any object that is a Failure.
 */
package core;

import java.io.Serializable;

import core.internal.NullChecks;
import geodesy.GeodesyMath;

public final class Result<T> implements Serializable {

  /**
   * Wraps the exception of a failed computation.
   */
  public static final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
      NullChecks.checkParameterNotNull(exception, "exception");
      this.exception = exception;

    }

    @Override
    public boolean equals(Object other) {
      // Two failures are equal when their exceptions match by NullChecks.areEqual, and hashCode
      // uses the exception's own hash to stay consistent with this.
      return other instanceof Failure
          && NullChecks.areEqual(this.exception, ((Failure) other).exception);
    }

    @Override
    public int hashCode() {
      return this.exception.hashCode();
    }

    @Override
    public String toString() {
      return GeodesyMath.startBuilder("Failure(").append(exception).append(')').toString();
    }
  }

  /**
   * Returns the wrapped exception if the value is a {@link Failure}, otherwise null.
   */
  public static final Throwable exceptionOrNull(Object value) {
    // Null and every value that is not a Failure give null.
    return value instanceof Failure ? ((Failure) value).exception : null;
  }
}
