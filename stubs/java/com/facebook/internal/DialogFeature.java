package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's DialogFeature (the SDK is not served): a dialog feature names
 * its platform action and the lowest protocol version that has it.
 */
public interface DialogFeature {
    String getAction();

    int getMinVersion();
}
