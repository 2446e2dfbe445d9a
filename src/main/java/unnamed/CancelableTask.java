/*
 * Task handle that can be cancelled and asked whether it was cancelled, with a callback that
 * receives success, failure or cancellation.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface CancelableTask {

    interface TaskCallback {

        void onSuccess(Key request, Object data, DataFetcher<?> call, DataSource error, Key nextRequest);

        void onFailure(Key request, Exception error, DataFetcher<?> call, DataSource error1);

        void onCancelled();

    }

    void cancel();

    boolean isCancelled();

}
