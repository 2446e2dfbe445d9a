package unnamed;

import org.apache.http.HttpResponse;

import java.io.Closeable;

/**
 * A response that can be closed (HttpClient's CloseableHttpResponse, not served): what
 * ClosingProxyHandler's proxies implement.
 */
public interface ClosableResource extends HttpResponse, Closeable {
}
