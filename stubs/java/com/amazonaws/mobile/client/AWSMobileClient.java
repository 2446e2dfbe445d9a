package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

/**
 * Stand-in for the AWS Android SDK's AWSMobileClient (not served): no Cognito sign-in, the app
 * runs as a guest; it keeps the configuration that TransferUtility reads.
 */
public final class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private AWSConfiguration configuration;

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /**
     * Always reports GUEST at once and ignores context; the SDK reads its stored sign-in state
     * first.
     */
    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        this.configuration = configuration;
        callback.onResult(new UserStateDetails(UserState.GUEST));
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }
}
