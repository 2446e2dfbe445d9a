package com.amazonaws.mobileconnectors.s3.transferutility;

/** Stand-in for the AWS Android SDK's TransferListener (not served). */
public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
