/*
 * One Function1 class serves two item callbacks of MyPodcastFragment, chosen by kind. Kind 0
 * selects the item's episode and then sets the export request to Unit. Kind 1 updates the playback
 * state for the item's id.
 */
package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.PodcastItem;

public final class ItemClickHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction. MyPodcastFragment passes 0 for the more-click and 1 for the
     * play-click.
     */
    public final int kind;
    /**
     * Both branches cast this to MyPodcastFragment, so any other object fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                // The item is selected before the export event fires so the export choices refer
                // to it.
                PodcastItem podcastItem = (PodcastItem) argument;
                ((MyPodcastFragment) this.target).viewModel().selectEpisode(podcastItem.id);
                ((MyPodcastFragment) this.target).viewModel().exportToCloudRequest.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                PodcastItem podcastItem = (PodcastItem) argument;
                ((MyPodcastFragment) this.target).viewModel().updatePlaybackState(podcastItem.id);
                return Unit.INSTANCE;
            }
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    public ItemClickHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
}
