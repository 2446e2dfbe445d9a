package unnamed;

public final class RemoteConfigLoadEvent extends AnalyticsEvent {
    public RemoteConfigLoadEvent(String waitTime, boolean success) {
        // success is stored as the string "true" or "false".
        super("remote_config_first_loading", MapBuilders.mapOf((ValuePair<String, String>[])new ValuePair[]{new ValuePair("wait_time", waitTime), new ValuePair("is_success", String.valueOf(success))}));
        // Runs after super, so the map is built before a null waitTime is rejected.
        NullChecks.checkParameter(waitTime, "waitTime");
    }
}
