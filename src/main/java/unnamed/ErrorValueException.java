package unnamed;

import java.util.Objects;

public class ErrorValueException extends ServiceApiException {
	private static final long serialVersionUID = 0L;

	public ErrorValueException(final String reqId, final String userMessage, final LocalizedMessage userMessageLocale,
						final ErrorValue errorValue) {
		super(userMessage, userMessageLocale, ServiceApiException.buildMessage(reqId, userMessageLocale, errorValue));
		// This check runs after super, which has already used errorValue to build the message.
		Objects.requireNonNull(errorValue, "errorValue");
	}
}
