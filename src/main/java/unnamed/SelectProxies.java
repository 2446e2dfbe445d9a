package unnamed;

import okhttp3.HttpUrl;

import java.net.Proxy;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Picks the proxies RouteSelector tries for an address: its explicit proxy if it has one, else
 * what its ProxySelector answers for the URL, else a direct connection.
 */
public final class SelectProxies {
    public final RouteSelector selector;
    public final Proxy proxy;
    public final HttpUrl url;

    public SelectProxies(RouteSelector selector, Proxy proxy, HttpUrl url) {
        this.selector = selector;
        this.proxy = proxy;
        this.url = url;
    }

    public List<Proxy> invoke() {
        // An explicit proxy wins and the ProxySelector is never consulted.
        if (this.proxy != null) {
            return Collections.singletonList(this.proxy);
        }
        URI uri = this.url.uri();
        // A ProxySelector is not asked about a URI without a host; it connects directly instead.
        if (uri.getHost() == null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        List<Proxy> proxies = this.selector.address.proxySelector().select(uri);
        // A selector answering null or nothing still leaves one route: direct.
        if (proxies == null || proxies.isEmpty()) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        // Callers can't change the list the selector returned.
        return Collections.unmodifiableList(proxies);
    }
}
