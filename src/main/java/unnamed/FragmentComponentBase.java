/*
 * A Hilt fragment component that gathers the injector interfaces of many fragment screens, so one
 * component can inject each of them, and adds the factory from which their view model factories
 * are made.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The component of one fragment: injects it and makes its view model factory. */
public abstract class FragmentComponentBase implements GeneratedComponent, FragmentComponent,
        AudioEchoFragment_GeneratedInjector, AudioEditLoadingFragmentInjector,
        AudioEqualizerFragment_GeneratedInjector, AudioReverbFragment_GeneratedInjector,
        AudioSplitFragment_GeneratedInjector, AudioTrimFragment_GeneratedInjector,
        EpisodeFragmentInjector, EpisodePickerDialog_GeneratedInjector,
        FragmentComponentEntryPoint, LibraryFragment_GeneratedInjector, MainPodcastFragmentInjector,
        RecordEpisodeDetailFragmentComponent, RecordEpisodesListFragment_GeneratedInjector,
        SettingSoundDialogFragmentComponent, SettingsFragment_GeneratedInjector,
        StartRecordFragment_GeneratedInjector, StoreFragment_GeneratedInjector {
    /**
     * Gives the factory whose fromFragment call makes a fragment's view model factory.
     */
    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Overrides an injector method declared by one of the interfaces above; the concrete component
     * implements it.
     */
    @Override
    public abstract void injectMyPodcastFragment(MyPodcastFragment fragment);
}
