package unnamed;

/** Logged with first_open on the first start. */
public final class AppOpenEvent extends AnalyticsEvent {
    /**
     * Has no parameters of its own; AnalyticsManager adds only its defaults.
     */
    public AppOpenEvent() {
        super("app_open");
    }
}
