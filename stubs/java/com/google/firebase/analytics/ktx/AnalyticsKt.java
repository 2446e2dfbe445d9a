/*
 * Stand-in for com.google.firebase.analytics.ktx (firebase-analytics-ktx): Firebase.analytics
 * gives the one analytics stand-in, which records nothing.
 */
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsKt {
    private AnalyticsKt() {
    }

    public static FirebaseAnalytics getAnalytics(Firebase firebase) {
        return FirebaseAnalytics.getInstance(null);
    }
}
