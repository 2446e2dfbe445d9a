/*
 * Builds a new Bundle for each event, with defaultParams first and then the event's own params.
 * When enabled is false, logEvent returns before building anything. The constructor also passes
 * the same flag to Firebase's collection switch.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Sends the app's analytics events to Firebase Analytics, each with defaultParams added, while
 * enabled.
 */
public final class AnalyticsManager {
    public static AnalyticsManager instance;

    public final Application app;
    public final FirebaseAnalytics analytics;
    public final Map<String, String> defaultParams;
    public final boolean enabled;

    public AnalyticsManager(Application app, FirebaseAnalytics analytics, Map<String, String> defaultParams, boolean enabled) {
        this.app = app;
        this.analytics = analytics;
        this.defaultParams = defaultParams;
        this.enabled = enabled;
        analytics.setAnalyticsCollectionEnabled(enabled);
    }

    public void logEvent(AnalyticsEvent event) {
        if (!this.enabled) {
            return;
        }
        Bundle params = new Bundle();
        // A null defaultParams or event params map is skipped rather than read.
        if (this.defaultParams != null) {
            for (Map.Entry<String, String> entry : this.defaultParams.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        if (event.getParams() != null) {
            // Event params are written after the defaults, so an event's source=store replaces a
            // default source=app.
            for (Map.Entry<String, String> entry : event.getParams().entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        this.analytics.logEvent(event.getName(), params);
    }
}
