package unnamed;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How a push message becomes a notification: the activity it opens, its icon, channel and sound.
 * The app sets instance at start; MyFirebaseMessagingService reads it.
 */
public final class NotificationConfig {
    public static final Companion Companion = new Companion();
    /**
     * The system default notification sound, resolved once when the class loads.
     */
    public static final Uri DEFAULT_SOUND_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    /**
     * This stays null until the app sets it, so readers before that find no config.
     */
    public static NotificationConfig instance;

    public final Context context;
    public final Class<?> activityClass;
    public final int iconRes;
    public final String channelId;
    public final Uri soundUri;

    /**
     * The marker is never read. It only sets this constructor apart.
     */
    public NotificationConfig(Context context, Class<?> activityClass, int iconRes, String channelId, Uri soundUri, DefaultConstructorMarker marker) {
        this.context = context;
        this.activityClass = activityClass;
        this.iconRes = iconRes;
        this.channelId = channelId;
        this.soundUri = soundUri;
    }

    public static final class Companion {
        /**
         * The constructor is private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
