/*
 * Adapts the Conscrypt TLS provider to TlsPlatform: availability comes from ProtocolSupport, and
 * ALPN setup and lookup act only on sockets Conscrypt reports as its own.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

internal class ConscryptPlatform : TlsPlatform {
    override fun isAvailable(): Boolean {
        return ProtocolSupport.isSupported
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Yields the protocol negotiated through ALPN, or null for a socket from another provider.
        return when {
            isConscrypt(sslSocket) -> {
                Conscrypt.getApplicationProtocol(sslSocket)
            }
            else -> null
        }
    }

    override fun isConscrypt(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun configure(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        when {
            // Sockets from other providers are left untouched.
            isConscrypt(sslSocket) -> {
                Conscrypt.setUseSessionTickets(sslSocket, true)
                Conscrypt.setApplicationProtocols(
                    sslSocket,
                    ProtocolMapper.toProtocolStrings(protocols).toTypedArray()
                )
            }
        }
    }
}
