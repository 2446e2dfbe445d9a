package com.solrilin.podcastmaker.ui.mypodcast.podcast;

import unnamed.Function1;
import unnamed.Lambda;
import unnamed.PodcastItem;
import unnamed.Unit;

/**
 * One class serving two list callbacks, chosen by kind: 0 opens the settings for an item, 1
 * toggles its playback.
 */
public final class ItemClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                // The item is selected before the settings event fires so the opened settings
                // refer to it.
                PodcastItem podcastItem = (PodcastItem) argument;
                ((MyPodcastFragment) this.target).viewModel().selectEpisode(podcastItem.id);
                ((MyPodcastFragment) this.target).viewModel().openSettingsEvent.emitEvent(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                PodcastItem podcastItem = (PodcastItem) argument;
                ((MyPodcastFragment) this.target).viewModel().updatePlaybackState(podcastItem.id);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            default:
                throw null;
        }
    }

    public ItemClickHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
}
