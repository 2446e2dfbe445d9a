package unnamed;

import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * The default DnsResolver: asks the system resolver for every address of the host.
 */
public class SystemDnsResolver implements DnsResolver {
    @Override
    public List<InetAddress> resolve(String host) {
        try {
            return Arrays.asList(InetAddress.getAllByName(host));
        } catch (UnknownHostException e) {
            // An unknown host is rethrown unchecked, since resolve declares no checked exception.
            throw new UncheckedIOException(e);
        }
    }
}
