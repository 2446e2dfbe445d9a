package unnamed;

import android.content.Context;

/**
 * Early start-up hook of the application: install runs from attachBaseContext. Multidex is built
 * into every Android version the app supports (API 24 and up), so there is nothing to install.
 */
public final class BaseInitializer {
    private BaseInitializer() {
    }

    public static void install(Context context) {
    }

    /**
     * Empty: there is no start-up work here.
     */
    public static void init(Context context) {
    }
}
