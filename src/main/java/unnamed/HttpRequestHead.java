package unnamed;

/**
 * Describes an HTTP request by its URL, method and protocol version.
 */
public interface HttpRequestHead
{
    String getUrl();
    
    String getMethod();
    
    HttpProtocolVersion getProtocolVersion();
}
