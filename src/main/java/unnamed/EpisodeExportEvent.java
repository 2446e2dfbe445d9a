/*
 * Analytics event named episode_export with one parameter, export_channel, which holds the name of
 * the CloudProvider constant.
 */
package unnamed;

import java.util.Collections;

public final class EpisodeExportEvent extends AnalyticsEvent {
    public EpisodeExportEvent(CloudProvider channel) {
        super("episode_export", Collections.singletonMap("export_channel", channel.name()));
    }
}
