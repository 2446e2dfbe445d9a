package unnamed;

import java.net.InetAddress;
import java.util.List;

/**
 * Interface for DNS resolver
 */
public interface DnsResolver {
    /**
     * Shared resolver used when no other one is supplied.
     */
    DnsResolver DEFAULT = new SystemDnsResolver();

    /**
     * Resolves host name to a list of inet addresses.
     *
     * @param host ip address or host name
     * @return list of DNS resolution result
     */
    List<InetAddress> resolve(String host);
}
