package unnamed;

import java.lang.reflect.Field;
import java.util.Random;

public final class ApiRequestException extends Exception {
	private static final long serialVersionUID = 0L;

	public final Object body;
	public final String requestId;
	public final LocalizedMessage error;

	public ApiRequestException(Object body, String requestId, LocalizedMessage error) {
		this.body = body;
		this.requestId = requestId;
		this.error = error;
	}

	public static <T> ApiRequestException fromResponse(ValueSerializer<T> serializer,
													   HttpClient.Response response,
													   String errorSubtypeToDesc) throws ResponseParseException {

		// Request id comes from the response header and may be null.
		String requestId = RequestUtil.firstHeaderOrNull(response, "X-Dropbox-Request-Id");
		ErrorWrapper body = (ErrorWrapper) new ErrorWrapper.Reader<>(serializer).read(response.body);
		Object t = body.value;
		Random rand = RequestUtil.RANDOM;

		// reads the field whose name matches the value's tag
		try {
			// Field name is the lowercased tag plus "value"; for example, tag FOO looks for
			// "foovalue".
			String fname = t.getClass().getMethod("tag").invoke(t).toString().toLowerCase()
					+ "value";
			for (Field field : t.getClass().getDeclaredFields()) {
				if (field.getName().equalsIgnoreCase(fname)) {
					field.setAccessible(true);
					field.get(t);
					break;
				}
			}
		} catch (Exception ignored) {

		}
		// Built from the parsed body whether or not the tag lookup above succeeded.
		return new ApiRequestException(body.value, requestId, body.userMessage);
	}

}
