/*
 * Click listener that signals an EpisodeFragment's view model by setting Unit on its clickEvent,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.solrilin.podcastmaker.ui.mypodcast.episode.EpisodeFragment;

import kotlin.Unit;

public final class EpisodeFragmentOnClickListener implements View.OnClickListener {
    public final EpisodeFragment fragment;

    @Override
    public final void onClick(View view) {
        EpisodeFragment episodeFragment = this.fragment;
        int i = EpisodeFragment.DEFAULT_STATE;
        // Unit carries no data, so observers of clickEvent react to the emission itself.
        episodeFragment.getViewModel().clickEvent.setValue(Unit.INSTANCE);
    }

    public EpisodeFragmentOnClickListener(EpisodeFragment episodeFragment) {
        this.fragment = episodeFragment;
    }
}
