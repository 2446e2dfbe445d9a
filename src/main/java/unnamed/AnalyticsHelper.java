package unnamed;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the install referrer client and the analytics that ReferrerStateListener copies the
 * referrer's UTM parameters to; onReferrer (mask bit 4: none) also gets the raw referrer.
 */
public final class AnalyticsHelper {
    public final Context context;
    public final FirebaseAnalytics firebaseAnalytics;
    public final Function1<String, Unit> onReferrer;
    public final InstallReferrerClient referrerClient;

    public AnalyticsHelper(Context context, FirebaseAnalytics firebaseAnalytics, Function1<String, Unit> onReferrer, int mask) {
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
        // Bit 4 of mask drops the callback, so onReferrer can be null and must be checked before
        // it is invoked.
        this.onReferrer = (mask & 4) != 0 ? null : onReferrer;
        // build() only creates the client; it must still be connected before the referrer can be
        // read.
        this.referrerClient = InstallReferrerClient.newBuilder(context).build();
    }
}
