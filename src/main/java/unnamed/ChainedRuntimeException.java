/*
 * An unchecked exception that carries a message together with the Throwable that caused it.
 */
package unnamed;

public final class ChainedRuntimeException extends RuntimeException {
    public ChainedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
