/*
 * Builds a checked exception from a failed Dropbox HTTP response. fromResponse decodes the body
 * through the given Stone serializer into a DbxWrappedException. It then copies the decoded error
 * value, the request id header and the user-facing localized message into public final fields. The
 * constructor only stores its three arguments, so callers that already hold these values can build
 * the exception directly without a response.
 */
package unnamed;

import com.dropbox.core.DbxRequestUtil;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.LocalizedText;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.stone.StoneSerializer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;

public final class ApiRequestException extends Exception {
	private static final long serialVersionUID = 0L;

	public final Object body;
	public final String requestId;
	public final LocalizedText error;

	public ApiRequestException(Object body, String requestId, LocalizedText error) {
		this.body = body;
		this.requestId = requestId;
		this.error = error;
	}

	public static <T> ApiRequestException fromResponse(StoneSerializer<T> serializer,
													   HttpRequestor.Response response,
													   String errorSubtypeToDesc) throws IOException {

		String requestId = DbxRequestUtil.getFirstHeaderMaybe(response, "X-Dropbox-Request-Id");
		// Decoding reads the response body with the serializer and passes errorSubtypeToDesc
		// along, so an IOException while reading propagates out of fromResponse instead of
		// producing an exception object.
		DbxWrappedException body = DbxWrappedException.fromResponse(serializer, response, errorSubtypeToDesc);
		Object t = body.getErrorValue();
		Random rand = new Random();

		// reads the field whose name matches the value's tag
		try {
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
		// The stored body is the decoded error value, not the wrapper, and error is the user
		// message the response carried.
		return new ApiRequestException(body.getErrorValue(), requestId, body.getUserMessage());
	}

}
