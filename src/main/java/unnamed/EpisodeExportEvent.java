package unnamed;

/**
 * Event named episode_export, carrying the channel's enum name as export_channel.
 */
public final class EpisodeExportEvent extends BooleanSetting {
    public EpisodeExportEvent(ExportChannel channel) {
        super("episode_export", ContextUtils.mapOf(new Pair<>("export_channel", channel.name())));
    }
}
