package unnamed;

import java.util.Collections;

/** Logged once per install, with whether the device is a tablet. */
public final class FirstOpenEvent extends AnalyticsEvent {
    public FirstOpenEvent(boolean isTablet) {
        super("first_open", Collections.singletonMap("is_tablet", String.valueOf(isTablet)));
    }
}
