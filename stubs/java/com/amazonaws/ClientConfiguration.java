package com.amazonaws;

/**
 * Stand-in for the AWS SDK's ClientConfiguration. The served AWS Java SDK can't run under
 * Robolectric (Android's own org.apache.http classes shadow its HTTP client), and the Android SDK
 * is not served: the defaults are kept, nothing is tuned.
 */
public class ClientConfiguration {
    public ClientConfiguration() {
    }
}
