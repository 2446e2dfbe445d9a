package unnamed;

/** Screen views of the last two onboarding pages. */
public final class EventName {
    /**
     * Holds only the nested events and is never instantiated.
     */
    private EventName() {
    }

    public static final class OnBoard3Event extends AnalyticsEvent {
        public OnBoard3Event() {
            super("onboard_3");
        }
    }

    public static final class OnBoard4Event extends AnalyticsEvent {
        public OnBoard4Event() {
            super("onboard_4");
        }
    }
}
