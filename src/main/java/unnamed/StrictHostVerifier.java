/*
 * Host-name verifier whose three-argument verify calls the inherited four-argument check with the
 * final flag set to true, and whose toString reports STRICT.
 */
package unnamed;

import org.apache.http.conn.ssl.AbstractVerifier;
import javax.net.ssl.SSLException;

@Deprecated
public class StrictHostVerifier extends AbstractVerifier {

    static {
        new StrictHostVerifier();
    }

    @Override
    public final void verify(String host, String[] cns, String[] subjectAlts)
            throws SSLException {

        verify(host, cns, subjectAlts, true);
    }

    @Override
    public final String toString() {
        return "STRICT";
    }
}
