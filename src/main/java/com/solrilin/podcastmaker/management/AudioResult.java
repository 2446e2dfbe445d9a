/*
 * A closed set of audio outcomes: the private constructor lets only the four nested classes extend
 * AudioResult, so a caller can branch on Idle, Session, Error or Statistics and cover every case.
 * Session carries a long session ID, Error a message string and Statistics an int time. Each of
 * these three compares and hashes by its single field.
 */
package com.solrilin.podcastmaker.management;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public abstract class AudioResult {

  private AudioResult() {
  }

  public static final class Idle extends AudioResult {
    /**
     * Idle does not override equals, so instances compare by identity, and tests for idle rely on
     * this shared instance.
     */
    public static final Idle instance = new Idle();

    public Idle() {
      super();
    }
  }

  public static final class Session extends AudioResult {

    public final long sessionId;

    public Session(long sessionId) {
      this.sessionId = sessionId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Session)) return false;
      final Session session = (Session) o;
      return sessionId == session.sessionId;
    }

    @Override
    public int hashCode() {
      // Long.hashCode folds the high and low 32 bits together, keeping the hash consistent with
      // equals on sessionId.
      return Long.hashCode(sessionId);
    }

    @Override
    public String toString() {
      return "Session(sessionId=" + sessionId + ')';
    }
  }


  public static final class Error extends AudioResult {
    public final String error;

    public Error(String error) {
      super();
      this.error = error;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Error)) return false;
      final Error that = (Error) o;
      // Objects.equals makes two Errors whose messages are both null compare equal.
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

  public static final class Statistics extends AudioResult {

    public final int time;

    public Statistics(int time) {
      this.time = time;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Statistics)) return false;
      Statistics that = (Statistics) o;
      return time == that.time;
    }

    @Override
    public int hashCode() {
      // The time itself is the hash, e.g. Statistics(1500) hashes to 1500.
      return time;
    }

    @Override
    public String toString() {
      return "Statistics(time=" + time + ')';
    }
  }


}
