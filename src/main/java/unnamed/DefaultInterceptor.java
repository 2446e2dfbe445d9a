package unnamed;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The default Interceptor (OkHttp's Authenticator.NONE): answers no request to a challenge.
 */
public final class DefaultInterceptor implements Interceptor {
    /**
     * Route and call are ignored; every challenge goes unanswered.
     */
    @Override
    public Response intercept(Route route, Call call) {
        return null;
    }
}
