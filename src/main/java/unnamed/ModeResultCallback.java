package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.solrilin.podcastmaker.ui.record.RecordActivity;

/**
 * Microphone permission result for recording into the episode the record screen has open.
 */
public final class ModeResultCallback implements ActivityResultCallback<Boolean> {
    public final RecordActivity activity;

    public ModeResultCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        // The segment targets whichever episode is open when the result arrives.
        long episodeId = activity.getViewModel().getEpisodeId().getValue();
        // The granted flag is passed on as given, so the activity handles a denial itself.
        activity.onRecordAudioPermissionsResult(isGranted, new RecordMode.AddSegment(episodeId));
    }
}
