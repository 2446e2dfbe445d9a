package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Once the review flow request completes: launches the in-app review on success; a failed
 * request (no Play Store) is only logged.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final BillingHelper helper;
    public final Activity activity;

    public ReviewFlowListener(BillingHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // getResult is read only on success, because it throws for a failed task.
        if (task.isSuccessful()) {
            // The task returned here is not observed. Whether a dialog actually appeared is never
            // reported.
            this.helper.reviewManager.launchReviewFlow(this.activity, task.getResult());
        } else {
            // The user sees nothing, and the caller is not told.
            ExtensionsKt.log("Review flow request failed: " + task.getException(), null, 1);
        }
    }
}
