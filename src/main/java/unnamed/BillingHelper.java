/*
 * Builds an in-app review client from a Context and turns a list of key/value pairs into the
 * options map. The constructor fills both fields once. requestReview then starts the review flow
 * and hands its completion to a ReviewFlowListener that holds this helper and the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BillingHelper {
	public final ReviewManager reviewManager;
	public BillingHelper(Context context, List list,int a){
		// bit 2 of the flags selects the empty default list
		List items=((a&2)!=0)?CollectionsKt.emptyList():list;
		// The null checks run after the default is chosen, so with a=2 (2&2 is 2) even a null list
		// passes.
		Intrinsics.checkNotNullParameter(context,"context");
		Intrinsics.checkNotNullParameter(items,"list");
		ReviewManager manager= ReviewManagerFactory.create(context);
		Intrinsics.checkNotNullExpressionValue(manager,"create(context)");
		this.reviewManager=manager;
		ArrayList copy = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
		copy.addAll(items);
		// toMap needs kotlin.Pair elements. For a repeated key the last pair wins, and an empty
		// list gives an empty map.
		options = MapsKt.toMap(copy);
	}

	public void requestReview(Activity activity) {
		Intrinsics.checkNotNullParameter(activity,"activity");
		Task manager_task=reviewManager.requestReviewFlow();
		Intrinsics.checkNotNullExpressionValue(manager_task,"reviewManager.requestReviewFlow()");
		manager_task.addOnCompleteListener(new ReviewFlowListener(this,activity));
	}

	public Map<String, ?> options;
}
