package unnamed

import okhttp3.internal.tls.CertificateChainCleaner

/**
 * The certificate check of CertificateChainProvider (OkHttp's CertificatePinner keeps its chain
 * cleaner private): the cleaner that trims a peer's chain, or null to take the chain as given.
 */
class CertificateVerifier(val certificateChainCleaner: CertificateChainCleaner?)
