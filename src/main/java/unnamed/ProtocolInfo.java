package unnamed;

import org.apache.http.ProtocolVersion;

/**
 * Describes a protocol by status code, version and name.
 */
public interface ProtocolInfo {
    /**
     * Get protocol status.
     *
     * @return Status.
     */
    public int getStatus();

    /**
     * Get Protocol Version.
     *
     * @return Protocol Version.
     */
    public ProtocolVersion getProtocolVersion();

    /**
     * Get Protocol name.
     *
     * @return Protocol name.
     */
    public String getName();
}
