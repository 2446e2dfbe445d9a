/*
 * Turns an HTTP response into a route result: status 200 is parsed as a RouteResult and returned,
 * while any other status is parsed as a RouteError and thrown with the X-Dropbox-Request-Id header
 * value.
 */
package unnamed;

public class ApiResponseParser extends RequestUtil.ResponseHandler
{
	public ApiResponseParser(RouteRequest userData)
	{
		super();
	}

	@Override
	public Object handle(HttpRequestor.Response result) throws RouteErrorException, ResponseParseException, RequestException
	{
		int responseCode = result.statusCode;
		String body = null;
		if (responseCode != 200)
		{
			body = RequestUtil.getHeader(result, "X-Dropbox-Request-Id");
			RouteError error = RequestUtil.readJson(RouteError.SERIALIZER, result);
			throw new RouteErrorException(body, error);
		}
		else
		{
			return RequestUtil.readJson(RouteResult.SERIALIZER, result);
		}
	}
}
