package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the AWS Android SDK's TransferObserver (not served): reports one transfer's state
 * to its listener; a state reached before the listener is set is replayed to it.
 */
public class TransferObserver {
    private final int id;
    private TransferListener listener;
    private TransferState state = TransferState.WAITING;
    private long bytesCurrent;
    private long bytesTotal;
    private Exception error;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public synchronized TransferState getState() {
        return state;
    }

    public void setTransferListener(TransferListener listener) {
        TransferState current;
        Exception failure;
        synchronized (this) {
            this.listener = listener;
            current = state;
            failure = error;
        }
        if (failure != null) {
            listener.onError(id, failure);
        }
        if (current != TransferState.WAITING) {
            listener.onStateChanged(id, current);
        }
    }

    void progress(long current, long total) {
        TransferListener l;
        synchronized (this) {
            bytesCurrent = current;
            bytesTotal = total;
            l = listener;
        }
        if (l != null) {
            l.onProgressChanged(id, current, total);
        }
    }

    /**
     * Listeners run on the thread that reports, which here is the download thread; the AWS SDK
     * posts transfer callbacks to the main thread.
     */
    void state(TransferState newState, Exception e) {
        TransferListener l;
        synchronized (this) {
            state = newState;
            error = e;
            l = listener;
        }
        if (l != null) {
            if (e != null) {
                l.onError(id, e);
            }
            l.onStateChanged(id, newState);
        }
    }
}
