/*
 * Handles the result of a picker launched from EpisodeDetailActivity. When the result is OK and
 * carries a data URI, it opens that URI through the activity's content resolver. It then launches
 * a coroutine on the IO dispatcher in the view model's scope, handing it the view model and the
 * open stream. Any other result is ignored, and a failure while opening the stream is rethrown
 * unchecked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel;

import java.io.InputStream;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AudioPickResultListener implements ActivityResultCallback<ActivityResult> {
    public final EpisodeDetailActivity activity;

    public AudioPickResultListener(EpisodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        try {
            EpisodeDetailActivity activity = this.activity;
            ActivityResult pickResult = obj;
            int defaultValue = EpisodeDetailActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // -1 is Activity.RESULT_OK; a cancelled pick, or a result with no intent or no URI,
            // falls through and does nothing.
            if (pickResult.getResultCode() == -1) {
                Intent intent = pickResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        EpisodeDetailViewModel viewModel = activity.getModel();
                        // The stream is opened here, on the callback's thread and before the
                        // coroutine starts, so an unreadable URI fails in this method rather than
                        // inside the coroutine.
                        InputStream openInputStream = activity.getContentResolver().openInputStream(data);
                        Objects.requireNonNull(viewModel);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetCapturedPhotoCoroutine(viewModel, openInputStream));
                    }
                }
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions such as FileNotFoundException from openInputStream escape
            // onActivityResult, which cannot declare them.
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
