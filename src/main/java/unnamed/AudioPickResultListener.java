package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailViewModel;

import java.io.InputStream;
import java.util.Objects;

/**
 * Handles the audio pick result. Only a successful result that carries a data URI is used; every
 * other result is ignored.
 */
public final class AudioPickResultListener implements ResultCallback {
    public final EpisodeDetailActivity activity;

    public AudioPickResultListener(EpisodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        try {
            EpisodeDetailActivity activity = this.activity;
            PickResult pickResult = (PickResult) obj;
            int defaultValue = EpisodeDetailActivity.DEFAULT_VALUE;
            NullChecks.checkParameterNotNull(activity, "this$0");
            // -1 is Activity.RESULT_OK, so a cancelled or failed pick does nothing.
            if (pickResult.resultCode == -1) {
                Intent intent = pickResult.data;
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        EpisodeDetailViewModel viewModel = activity.getViewModel();
                        // The stream is opened on the calling thread. If it cannot be opened, the
                        // exception reaches the catch below and is rethrown unchecked.
                        InputStream openInputStream = activity.getContentResolver().openInputStream(data);
                        Objects.requireNonNull(viewModel);
                        ContextUtils.launchCoroutine(ColumnIndexes.scopeOf(viewModel), DispatcherProvider.background, null, new SetCapturedPhotoCoroutine(viewModel, openInputStream, null), 2, null);
                    }
                }
            }
        } catch (Throwable throwable) {
            // This lets checked exceptions such as FileNotFoundException leave onResult, which
            // declares none.
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
