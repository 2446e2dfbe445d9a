package unnamed;

public class ApiErrorException extends BaseException {
	private static final long serialVersionUID = 0L;

	public final ApiErrorDetails errorDetails;

	public ApiErrorException(String message,
					  ApiErrorDetails errorDetails
	) {
		// errorDetails must be non-null because its description is read here.
		super(message, errorDetails.description);
		this.errorDetails = errorDetails;
	}

}
