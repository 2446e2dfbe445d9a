/*
 * Holds the state for walking connection routes. The constructor asks SelectProxies for the proxy
 * list for the address URL, and nextProxyIndex tracks how far through that list the selector has
 * got. RouteIterator walks a fixed list of routes by index.
 */
package unnamed;

import kotlin.collections.EmptyList;
import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class RouteSelector {
    public final Address address;
    public final Call call;
    public final EventListener eventListener;
    public List<? extends InetSocketAddress> inetSocketAddresses;
    public int nextProxyIndex;
    public final List<Route> routes;
    public final RouteDatabase routeDatabase;
    public List<? extends Proxy> proxies;

    public static final class RouteIterator {
        public final List<Route> routes;
        public int nextRouteIndex;

        public RouteIterator(List<Route> list) {
            this.routes = list;
        }

        public final boolean hasNextRoute() {
            // An empty route list counts as exhausted from the start.
            return this.nextRouteIndex < this.routes.size();
        }
    }

    public RouteSelector(Address address, RouteDatabase routeDatabase, Call call, EventListener eventListener) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // Proxies and socket addresses start as the shared empty list, so they are never null
        // before selection.
        EmptyList emptyList = EmptyList.INSTANCE;
        this.proxies = emptyList;
        this.inetSocketAddresses = emptyList;
        this.routes = new ArrayList();
        HttpUrl httpUrl = address.url();
        SelectProxies selectProxies = new SelectProxies(this, address.proxy(), httpUrl);
        List<Proxy> invoke = selectProxies.invoke();
        this.proxies = invoke;
        this.nextProxyIndex = 0;
    }

    public final boolean hasNext() {
        // XOR with true negates isEmpty, so routes already gathered keep hasNext true after the
        // proxies run out.
        return hasNextProxy() || (this.routes.isEmpty() ^ true);
    }

    public final boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }
}
