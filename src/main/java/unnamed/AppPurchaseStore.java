/*
 * Each flag defaults to false until it is set. Every write goes through storeData: it opens an
 * editor on the preferences from ExtensionsKt.sharedPreferences, picks the typed put that matches
 * the value and finishes with apply. With apply the change is visible to readers at once and is
 * written to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Small typed store over the app's one preferences file: the remote-config-loaded and purchased
 * flags, and any value written with storeData.
 */
public class AppPurchaseStore {
    public static final String KEY_REMOTE_CONFIG_LOADED = "KEY_REMOTE_CONFIG_LOADED";
    public static final String KEY_APP_PURCHASED = "KEY_APP_PURCHASED";

    public final Context context;

    public AppPurchaseStore(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /** Writes the value with the editor call that matches its type. */
    public final void storeData(String key, Object value) {
        SharedPreferences.Editor editor = ExtensionsKt.sharedPreferences(this.context).edit();
        // The stored type follows the boxed type, so an Integer must be read back with getInt;
        // reading it with getLong throws ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 becomes "1.5". A null
            // value puts a null string, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public final boolean isRemoteConfigLoaded() {
        return ExtensionsKt.sharedPreferences(this.context).getBoolean(KEY_REMOTE_CONFIG_LOADED, false);
    }

    public final void setRemoteConfigLoaded(boolean loaded) {
        storeData(KEY_REMOTE_CONFIG_LOADED, loaded);
    }

    public final boolean isAppPurchased() {
        return ExtensionsKt.sharedPreferences(this.context).getBoolean(KEY_APP_PURCHASED, false);
    }

    public final void setAppPurchased(boolean purchased) {
        storeData(KEY_APP_PURCHASED, purchased);
    }
}
