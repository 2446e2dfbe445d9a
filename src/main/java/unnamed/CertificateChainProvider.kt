package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Supplies the certificate chain as X509 certificates, cleaned by the verifier's
 * chain cleaner when one is set, otherwise the chain as given.
 */
class CertificateChainProvider(
    private val verifier: CertificateVerifier,
    private val chain: List<Certificate>,
    private val hostname: String
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val certificateChainCleaner = verifier.certificateChainCleaner
        // A null cleaner, or a null result from clean, falls back to the unmodified chain.
        val certs: List<Certificate> = certificateChainCleaner?.clean(chain, hostname) ?: chain
        // Throws ClassCastException if any certificate is not X509.
        return certs.map { it as X509Certificate }
    }
}
