/*
 * Checks and holds the settings used to send requests: client identifier, HTTP requestor and retry
 * limit.
 */
package unnamed;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import java.util.Objects;

/**
 * Configuration for requests.
 */
public class RequestConfig {
    public final String clientIdentifier;
    public final String userLocale;
    public final HttpRequestor httpRequestor;
    public final int maxRetries;

    public RequestConfig(String clientIdentifier,
                            String userLocale, HttpRequestor httpRequestor,
                            int maxRetries, DbxRequestConfig.Builder builder) {

        // A null identifier or requestor throws NullPointerException carrying the parameter name.
        Objects.requireNonNull(clientIdentifier, "clientIdentifier");
        Objects.requireNonNull(httpRequestor, "httpRequestor");

        // Zero retries is allowed; -1 is rejected with IllegalArgumentException.
        if (maxRetries < 0) {
            throw new IllegalArgumentException("maxRetries");
        }

        this.clientIdentifier = clientIdentifier;
        // the locale argument is not kept
        this.userLocale = null;
        this.httpRequestor = httpRequestor;
        this.maxRetries = maxRetries;
    }
}
