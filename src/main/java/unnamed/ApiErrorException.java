/*
 * Exception carrying a DbxOAuthError: the error object is kept in a public field and its
 * description becomes the DbxException's second argument.
 */
package unnamed;

import com.dropbox.core.DbxException;
import com.dropbox.core.oauth.DbxOAuthError;

public class ApiErrorException extends DbxException {
	private static final long serialVersionUID = 0L;

	public final DbxOAuthError errorDetails;

	public ApiErrorException(String message,
					  DbxOAuthError errorDetails
	) {
		super(message, errorDetails.getErrorDescription());
		this.errorDetails = errorDetails;
	}

}
