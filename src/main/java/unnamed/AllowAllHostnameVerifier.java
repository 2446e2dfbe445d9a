package unnamed;

import org.apache.http.conn.ssl.AbstractVerifier;

/**
 * This Hostname verifier will accept any hostname as valid.
 *
 */
@Deprecated
public class AllowAllHostnameVerifier extends AbstractVerifier
{

    static {
        new AllowAllHostnameVerifier();
    }

    @Override
    public final void verify(
            final String host, final String[] cns, final String[] subjectAlts) {
    }

    @Override
    public final String toString() {
        // Fixed label for this verifier; it does not depend on any state.
        return "ALLOW_ALL";
    }

}
