package com.amazonaws.mobile.client;

/** Stand-in for the AWS Android SDK's UserState (not served). */
public enum UserState {
    /**
     * The SDK also has UNKNOWN and token-invalid signed-out states.
     */
    GUEST,
    SIGNED_IN,
    SIGNED_OUT
}
