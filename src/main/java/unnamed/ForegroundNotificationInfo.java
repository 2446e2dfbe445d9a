/*
 * Immutable value holding a notification, its id and a foreground service type, with value
 * equality over all three fields. The two-argument constructor sets the service type to 0. equals
 * and hashCode call methods on the notification, so instances must be built with a non-null
 * notification.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundNotificationInfo {
    public final Notification notification;
    public final int notificationId;
    public final int foregroundServiceType;

    public ForegroundNotificationInfo(final int notificationId, final Notification notification, final int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public ForegroundNotificationInfo(final int notificationId, final Notification notification) {
        this(notificationId, notification, 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ForegroundNotificationInfo.class == o.getClass()) {
            final ForegroundNotificationInfo foregroundNotificationInfo = (ForegroundNotificationInfo)o;
            if (this.notificationId != foregroundNotificationInfo.notificationId) {
                return false;
            }
            if (this.foregroundServiceType != foregroundNotificationInfo.foregroundServiceType) {
                return false;
            }
            // The integer fields are compared first; the notification's own equals decides only
            // when both of them match.
            return this.notification.equals(foregroundNotificationInfo.notification);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31: id 2, type 1 and notification hash h give
        // (2*31+1)*31+h = 1953+h.
        return (this.notificationId * 31 + this.foregroundServiceType) * 31 + this.notification.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ForegroundInfo{mNotificationId=");
        sb.append(this.notificationId);
        sb.append(", mForegroundServiceType=");
        sb.append(this.foregroundServiceType);
        sb.append(", mNotification=");
        sb.append(this.notification);
        sb.append('}');
        return sb.toString();
    }
}
