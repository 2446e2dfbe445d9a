/*
 * Holds an event name and its string parameters in final fields; the one-argument constructor
 * gives an empty map rather than null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * An analytics event: its name and its parameters. ExtensionsKt.logEvent hands it to the
 * analytics manager.
 */
public class AnalyticsEvent {
    public final String name;
    public final Map<String, String> params;

    public AnalyticsEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public AnalyticsEvent(String name) {
        this(name, Collections.<String, String>emptyMap());
    }

    public final String getName() {
        return this.name;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        // Uses the runtime class's simple name, so a subclass that keeps this method, such as
        // AppOpenEvent, prints as AppOpenEvent(name=app_open, params={}).
        return getClass().getSimpleName() + "(name=" + this.name + ", params=" + this.params + ')';
    }
}
