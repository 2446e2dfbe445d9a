/*
 * Read-only view of a request's URL, method and protocol version.
 */
package unnamed;

import org.apache.http.ProtocolVersion;

public interface HttpRequestHead
{
    String getUrl();
    
    String getMethod();
    
    ProtocolVersion getProtocolVersion();
}
