package unnamed;

import java.io.IOException;

/**
 * IOException that can carry another throwable as its cause.
 */
public class WrappedIOException extends IOException {

    private static final long serialVersionUID = -5596590843227115865L;

    /**
     * Constructs an WrappedIOException with the message.
     *
     * @param message
     *            detail message
     */
    public WrappedIOException(final String message) {
        super(message);
    }

    /**
     * Constructs an WrappedIOException with the cause.
     *
     * @param cause
     *            the actual cause
     */
    public WrappedIOException(final Throwable cause) {
        // Uses initCause instead of super(cause), so the message stays null rather than being
        // taken from the cause.
        initCause(cause);
    }

}
