package unnamed;

import io.grpc.Attributes;
import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

/**
 * Common connection context.
 */
public final class ChannelAttributes {

    /**
     * Remote address.
     */
    public static final Attributes.Key<SocketAddress> REMOTE_ADDRESS = Attributes.Key.create("remote-addr");
    /**
     * Local address.
     */
    public static final Attributes.Key<SocketAddress> LOCAL_ADDRESS = Attributes.Key.create("local-addr");
    /**
     * Active ssl session.
     */
    public static final Attributes.Key<SSLSession> SSL_SESSION = Attributes.Key.create("ssl-session");

}
