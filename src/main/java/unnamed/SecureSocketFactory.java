/*
 * Declares socket creation, socket connection and a per-socket secure check, each configured
 * through HttpParams. Creation and connection may throw IOException.
 */
package unnamed;

import org.apache.http.params.HttpParams;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

@Deprecated
public interface SecureSocketFactory {

    boolean isSecure(Socket sock);

    Socket createSocket(HttpParams context) throws IOException;

    Socket connectSocket(
            Socket socket,
            final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final HttpParams context) throws IOException;

}
