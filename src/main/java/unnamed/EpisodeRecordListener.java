/*
 * Click handler that, when a podcast is selected, pauses playback in the hosting MainActivity and
 * opens RecordActivity with the selected podcast and episode IDs as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrilin.podcastmaker.ui.main.MainActivity;
import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;
import com.solrilin.podcastmaker.ui.record.RecordActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * This listener opens the RecordActivity.
 */
public final class EpisodeRecordListener implements View.OnClickListener {
    public final EpisodeFragment fragment;

    public EpisodeRecordListener(EpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EpisodeFragment this_ = this.fragment;
        int i = EpisodeFragment.DEFAULT_STATE;

        Intrinsics.checkNotNullParameter(this_, "this$0");

        PodcastState podcast = this_.getViewModel().selectedPodcast.getValue();
        Long podcastIdValue = podcast == null ? null : podcast.getId();
        // With no podcast selected, or one whose ID is null, the click does nothing.
        if (podcastIdValue == null) {
            return;
        }

        long podcastId = podcastIdValue.longValue();

        Object objCurrentActivity = this_.getActivity();

        MainActivity mainActivity;
        if (objCurrentActivity instanceof MainActivity) {
            mainActivity = (MainActivity) objCurrentActivity;
        } else {
            mainActivity = null;
        }

        // Playback is paused only when the fragment's activity is a MainActivity; any other host
        // skips this step.
        if (mainActivity != null) {
            mainActivity.pausePlayback(true);
        }

        Context context = this_.getActivity();

        // A null activity, as when the fragment is detached, means no activity is started.
        if (context != null) {
            try {
                Intent intent = new Intent(context, (Class<?>) RecordActivity.class);

                Bundle bundle = new Bundle();
                bundle.putLong("EXTRA_PODCAST_ID", podcastId);
                Episode value = this_.getViewModel().selectedEpisode.getValue();

                // -1 marks that no episode is selected; otherwise the selected episode's id is
                // sent.
                bundle.putLong("EXTRA_EPISODE_ID", value == null ? -1L : value.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (Exception e) {
                ExtensionsKt.logException(e);
            }
        }
    }
}
