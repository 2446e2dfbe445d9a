package unnamed;

public interface Interceptor {
    /**
     * Shared default instance whose behavior lives in DefaultInterceptor.
     */
    public static final Interceptor DEFAULT = new DefaultInterceptor();

    Response intercept(Route route, Call call);
}
