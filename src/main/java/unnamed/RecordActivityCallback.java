/*
 * Receives the outcome of a single permission request for RecordActivity. It passes the granted
 * flag on to onRecordAudioPermissionsResult together with the NoSegment record mode.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.solrilin.podcastmaker.ui.record.RecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecordActivityCallback implements ActivityResultCallback<Boolean> {

    public final RecordActivity activity;

    public RecordActivityCallback( RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        RecordActivity this$0 = activity;
        Boolean isGranted = (Boolean) obj;
        int i = RecordActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(isGranted, "it");
        // The not-null check just above turns a null result into an explicit error before the cast
        // to boolean unboxes it.
        this$0.onRecordAudioPermissionsResult(((boolean) isGranted), RecordMode.NoSegment.INSTANCE);
    }
}
