/*
 * SessionSource that also exposes an integer limit and SessionSettings configuration.
 */
package unnamed;

public interface SessionConfig extends SessionSource {
    int getLimit();

    SessionSettings getConfig();
}
