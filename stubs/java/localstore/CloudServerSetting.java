package localstore;

import android.content.Context;

/**
 * The setting that points the app's storage clients (Google Drive, Dropbox, Amazon S3) at the
 * local storage server that stands in for theirs (LocalCloudServer): the system property
 * "cloud_server_url" when set (a test sets it to the server it started), else the string
 * cloud_server_url of res/values/cloud.xml.
 */
public final class CloudServerSetting {
    public static final String PROPERTY = "cloud_server_url";

    private CloudServerSetting() {
    }

    public static String url(Context context) {
        String url = System.getProperty(PROPERTY);
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return context.getString(context.getResources().getIdentifier(PROPERTY, "string", context.getPackageName()));
    }
}
