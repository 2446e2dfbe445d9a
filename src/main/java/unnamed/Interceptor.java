/*
 * A hook that produces a Response for a given route and call; DEFAULT holds one shared
 * implementation.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Route;

public interface Interceptor {
    public static final Interceptor DEFAULT = new DefaultInterceptor();

    Response intercept(Route route, Call call);
}
