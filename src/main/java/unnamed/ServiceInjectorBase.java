package unnamed;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The component of a service: injects the playing and recording services. */
public abstract class ServiceInjectorBase implements GeneratedComponent, ServiceComponent,
        EpisodePlayingServiceInjector, RecordingServiceInjector {
}
