/*
 * Handles the result of connecting to the Play install referrer service. On success it reads the
 * referrer string, logs it and passes it to the host's optional callback. It then parses the utm_*
 * query parameters and stores each one that is present as a Firebase Analytics user property, then
 * ends the client connection. The host supplies the referrer client, the analytics instance and
 * the callback. Other response codes are ignored and do not end the connection.
 */
package unnamed;

import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final AnalyticsHelper host;
    public ReferrerStateListener(AnalyticsHelper host) {
        this.host = host;
    }

    /**
     * Any exception in the OK branch, including a failed null check, is printed and swallowed, and
     * endConnection is then skipped.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK: {
                try {
                    InstallReferrerClient client = host.referrerClient;
                    ReferrerDetails response = client.getInstallReferrer();
                    Intrinsics.checkNotNullExpressionValue(response, "referrerClient.installReferrer");
                    // A missing referrer yields null and the check below throws.
                    String referrerUrl = response.getInstallReferrer();
                    Intrinsics.checkNotNullExpressionValue(referrerUrl, "response.installReferrer");
                    ExtensionsKt.logDebug("referrerUrl=" + referrerUrl, null, 1);

                    Function1<String, Unit> onReferrer = host.onReferrer;
                    if (onReferrer != null) {
                        onReferrer.invoke(referrerUrl);
                    }

                    // The referrer is a bare query string such as
                    // utm_source=google&utm_medium=cpc, so a placeholder URL is put in front of it
                    // so that Uri can parse it. For that example, utm_source is google, utm_medium
                    // is cpc and the other three parameters are null.
                    Uri referrerUri = Uri.parse("http://example.com/pro?" + referrerUrl);
                    String utmSource = referrerUri.getQueryParameter("utm_source");
                    String utmMedium = referrerUri.getQueryParameter("utm_medium");
                    String utmTerm = referrerUri.getQueryParameter("utm_term");
                    String utmContent = referrerUri.getQueryParameter("utm_content");
                    String utmCampaign = referrerUri.getQueryParameter("utm_campaign");

                    // A parameter that is missing from the referrer is skipped, so setUserProperty
                    // is never called for it.
                    if (utmSource != null) {
                        FirebaseAnalytics firebaseAnalytics = host.firebaseAnalytics;
                        ExtensionsKt.logDebug("utm_source: " + utmSource, null, 1);
                        firebaseAnalytics.setUserProperty("Android_utm_source", utmSource);
                    }

                    if (utmMedium != null) {
                        FirebaseAnalytics firebaseAnalytics = host.firebaseAnalytics;
                        ExtensionsKt.logDebug("utm_medium: " + utmMedium, null, 1);
                        firebaseAnalytics.setUserProperty("Android_utm_medium", utmMedium);
                    }

                    if (utmTerm != null) {
                        FirebaseAnalytics firebaseAnalytics = host.firebaseAnalytics;
                        ExtensionsKt.logDebug("utm_term: " + utmTerm, null, 1);
                        firebaseAnalytics.setUserProperty("Android_utm_term", utmTerm);
                    }

                    if (utmContent != null) {
                        FirebaseAnalytics firebaseAnalytics = host.firebaseAnalytics;
                        ExtensionsKt.logDebug("utm_content: " + utmContent, null, 1);
                        firebaseAnalytics.setUserProperty("Android_utm_content", utmContent);
                    }

                    if (utmCampaign != null) {
                        FirebaseAnalytics firebaseAnalytics = host.firebaseAnalytics;
                        ExtensionsKt.logDebug("utm_campaign: " + utmCampaign, null, 1);
                        firebaseAnalytics.setUserProperty("Android_utm_campaign", utmCampaign);
                    }

                    // The client is read again from the host and may be null; ending the
                    // connection releases the binding to the referrer service.
                    InstallReferrerClient referrerClient = host.referrerClient;
                    if (referrerClient != null) {
                        referrerClient.endConnection();
                    }

                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // When the service disconnects, the connection is ended and no retry is made.
        InstallReferrerClient referrerClient = host.referrerClient;
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
    }
}
