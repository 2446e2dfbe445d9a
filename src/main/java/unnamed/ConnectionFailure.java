/*
 * Unchecked wrapper for a connection IOException; it keeps the first failure fixed and a mutable
 * last-failure field, both starting as the constructor argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public final class ConnectionFailure extends RuntimeException {
    public final IOException firstConnectException;
    public IOException lastConnectException;

    public ConnectionFailure(IOException iOException) {
        super(iOException);
        Intrinsics.checkParameterIsNotNull(iOException, "firstConnectException");
        this.firstConnectException = iOException;
        this.lastConnectException = iOException;
    }
}
