package unnamed;

/** Screen view of the first onboarding page. */
public final class Onboard1ScreenEvent extends AnalyticsEvent {
    public Onboard1ScreenEvent() {
        // Only the event name is sent, and the page number is part of it.
        super("onboard_1");
    }
}
