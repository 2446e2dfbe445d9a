/*
 * Returns the connection's peer certificates on each call, throwing when no handshake exists or a
 * certificate is not X.509.
 */
package unnamed

import java.security.cert.X509Certificate
import okhttp3.Connection as HandshakeHolder

internal class PeerCertificatesGetter(private val handshake: HandshakeHolder) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> =
        handshake.handshake()!!.peerCertificates().map { it as X509Certificate }
}
