/*
 * A closed set of cloud-operation outcomes: either the shared Idle value or an Error wrapping the
 * Exception raised. The private constructor stops other classes from extending it.
 */
package com.solrilin.podcastmaker.management.clouds;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public abstract class CloudResult {

  private CloudResult() {
  }

  public static final class Idle extends CloudResult {
    public static final Idle instance = new Idle();

    public Idle() {
      super();
    }
  }


  public static final class Error extends CloudResult {
    public final Exception error;

    public Error(Exception error) {
      super();
      this.error = error;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Error)) return false;
      final Error that = (Error) o;
      // Throwable does not override equals, so unless the exception class does, two Errors are
      // equal only when they wrap the same exception object.
      if (!Objects.equals(this.error, that.error)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return error.hashCode();
    }

    @Override
    public String toString() {
      return "Error(error=" + error + ')';
    }
  }


}
