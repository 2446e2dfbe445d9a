package com.amazonaws.mobile.client;

/** Stand-in for the AWS Android SDK's Callback (not served). */
public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
