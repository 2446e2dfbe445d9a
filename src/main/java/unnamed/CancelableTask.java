package unnamed;

public interface CancelableTask {

    /**
     * Callbacks for the outcome of a download call; exactly which one fires depends on the
     * implementation.
     */
    interface TaskCallback {

        void onSuccess(DownloadRequest request, Object data, DownloadCall<?> call, DownloadError error, DownloadRequest nextRequest);

        void onFailure(DownloadRequest request, Exception error, DownloadCall<?> call, DownloadError error1);

        void onCancelled();

    }

    void cancel();

    boolean isCancelled();

}
