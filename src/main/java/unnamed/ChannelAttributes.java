package unnamed;

import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

/**
 * Common connection context.
 */
public final class ChannelAttributes {

    /**
     * Remote address.
     */
    public static final AttributeMap.Key<SocketAddress> REMOTE_ADDRESS = new AttributeMap.Key<>("remote-addr");
    /**
     * Local address.
     */
    public static final AttributeMap.Key<SocketAddress> LOCAL_ADDRESS = new AttributeMap.Key<>("local-addr");
    /**
     * Active ssl session.
     */
    public static final AttributeMap.Key<SSLSession> SSL_SESSION = new AttributeMap.Key<>("ssl-session");

}
