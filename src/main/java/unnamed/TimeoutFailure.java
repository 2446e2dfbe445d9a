/*
 * A Dropbox SDK exception that also records a duration in milliseconds.
 */
package unnamed;

import com.dropbox.core.DbxException;
import java.util.concurrent.TimeUnit;

public class TimeoutFailure extends DbxException {
    private static final long serialVersionUID = 0;

    public final long durationMillis;

    public TimeoutFailure(String str, String str2) {
        // This constructor ignores its second argument and records a duration of 0 ms.
        super(str, (String) null);
        this.durationMillis = TimeUnit.MILLISECONDS.toMillis(0);
    }

    public TimeoutFailure(String str, String str2, long time, TimeUnit timeUnit) {
        super(str, str2);
        // Example: (5, SECONDS) stores 5000.
        this.durationMillis = timeUnit.toMillis(time);
    }
}
