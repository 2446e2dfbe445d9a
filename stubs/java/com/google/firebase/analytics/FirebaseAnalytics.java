/*
 * Stand-in for Firebase Analytics (the served firebase-analytics AAR is an empty shell over the
 * measurement service, which needs a configured FirebaseApp and a network). Events and user
 * properties are accepted and recorded nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    /**
     * Ignored here; the real call turns collection on or off.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
