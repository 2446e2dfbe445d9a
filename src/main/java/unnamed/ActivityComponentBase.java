/*
 * The Hilt component for activities. Each inject method fills the @Inject fields of one activity
 * type. getHiltInternalFactoryFactory provides the view model factory, and
 * fragmentComponentBuilder lets the activity's fragments build their own components.
 * ActivityComponentManager builds an instance from the retained component, and a context listener
 * such as ActivityContextListener casts to this type to call the matching inject method.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.audioedit.AudioEditActivity;
import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesActivity;
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;
import com.solrilin.podcastmaker.ui.main.MainActivity;
import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.EpisodeDetailActivity;
import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity;
import com.solrilin.podcastmaker.ui.record.RecordActivity;
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity;
import com.solrilin.podcastmaker.ui.splash.SplashActivity;
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The component of one activity: injects it, makes its view model factory and fragment components. */
public abstract class ActivityComponentBase implements GeneratedComponent, ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * Source of the internal factory Hilt uses to create view models for this activity.
     */
    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Narrows the entry point's return type so that fragment components built here are children of
     * this activity component.
     */
    @Override
    public abstract FragmentComponentBuilderBase fragmentComponentBuilder();

    /**
     * Each inject method takes exactly one activity class. A new activity needs its own method
     * here before it can be injected.
     */
    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectRecordActivity(RecordActivity activity);

    public abstract void injectDirectStoreOneActivity(DirectStoreOneActivity activity);

    public abstract void injectSplashActivity(SplashActivity activity);

    public abstract void injectCloudFilesActivity(CloudFilesActivity activity);

    public abstract void injectSoundAdditionActivity(SoundAdditionActivity activity);

    public abstract void injectAudioEditActivity(AudioEditActivity activity);

    public abstract void injectStartRecordActivity(StartRecordActivity activity);

    public abstract void injectOnboardingActivity(OnboardingActivity activity);

    public abstract void injectEpisodeDetailActivity(EpisodeDetailActivity activity);
}
