/*
 * Dropbox API exception whose detail message is built from the request id, localized message and
 * error value, and which rejects a null error value.
 */
package unnamed;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.LocalizedText;
import java.util.Objects;

public class ErrorValueException extends DbxApiException {
	private static final long serialVersionUID = 0L;

	public ErrorValueException(final String reqId, final String userMessage, final LocalizedText userMessageLocale,
						final Object errorValue) {
		super(userMessage, userMessageLocale, DbxApiException.buildMessage(reqId, userMessageLocale, errorValue));
		// The null check can only run after super has already built the message from errorValue.
		Objects.requireNonNull(errorValue, "errorValue");
	}
}
