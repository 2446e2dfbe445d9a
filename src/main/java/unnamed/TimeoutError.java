/*
 * TimeoutFailure subclass for a message plus a timeout value and unit, passing null as the
 * superclass's second argument.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeoutError extends TimeoutFailure {
    private static final long serialVersionUID = 0L;

    public TimeoutError(String message, String requestType, long timeoutValue, TimeUnit timeUnit) {
        super(message, null, timeoutValue, timeUnit);
    }
}
