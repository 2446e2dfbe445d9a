package com.amazonaws.mobileconnectors.s3.transferutility;

/** Stand-in for the AWS Android SDK's TransferState (not served). */
public enum TransferState {
    /**
     * Only four of the SDK's states; it also has PAUSED, CANCELED and others.
     */
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
