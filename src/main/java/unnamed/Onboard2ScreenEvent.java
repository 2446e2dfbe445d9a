package unnamed;

/** Screen view of the second onboarding page. */
public final class Onboard2ScreenEvent extends AnalyticsEvent {
    public Onboard2ScreenEvent() {
        // Only the event name is sent, and the page number is part of it.
        super("onboard_2");
    }
}
