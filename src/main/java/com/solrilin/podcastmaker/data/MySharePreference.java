/*
 * Typed accessors for a stored access token and three app flags, built on AppPurchaseStore, which
 * supplies getContext and storeData. Each getter fetches SharedPreferences through
 * ExtensionsKt.sharedPreferences(getContext()), selects the read call that matches a fixed value
 * type, and falls back to a default when nothing usable comes back. Each setter passes its key and
 * value to the inherited storeData. Getters and setters share the key constants, so a value
 * round-trips only while both sides use the same name.
 */
package com.solrilin.podcastmaker.data;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.util.Set;

import unnamed.AppPurchaseStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExtensionsKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

@Keep
public final class MySharePreference extends AppPurchaseStore {
    /**
     * Companion has no members; the null argument only fills its unused marker parameter.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * These strings are the stored preference names, so renaming one leaves values already saved
     * under the old name unread.
     */
    private static final String KEY_DROPBOX_ACCESS_TOKEN = "KEY_DROPBOX_ACCESS_TOKEN";
    private static final String KEY_INIT_REVERB_IR_DATA = "KEY_INIT_REVERB_IR_DATA";
    private static final String KEY_IS_RECORDED_FIRST = "KEY_IS_RECORDED_FIRST";
    private static final String STOP_SHOW_ONBOARD = "STOP_SHOW_ONBOARD";

    public MySharePreference(Application context) {
        super(context);
    }

    /**
     * Returns the stored token, or "" when the key is missing or the lookup yields null.
     */
    public final String getDropboxAccessToken() {
        SharedPreferences preferences = ExtensionsKt.sharedPreferences(getContext());
        // Reads the stored value with the getter that matches the value's type
        KClass type = Reflection.getOrCreateKotlinClass(String.class);
        Object value = "";
        Object stored;
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            stored = preferences.getInt(KEY_DROPBOX_ACCESS_TOKEN, (Integer) (Object) "");
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            stored = preferences.getLong(KEY_DROPBOX_ACCESS_TOKEN, (Long) (Object) "");
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            stored = preferences.getBoolean(KEY_DROPBOX_ACCESS_TOKEN, (Boolean) (Object) "");
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            stored = preferences.getString(KEY_DROPBOX_ACCESS_TOKEN, "");
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            stored = preferences.getFloat(KEY_DROPBOX_ACCESS_TOKEN, (Float) (Object) "");
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Set.class))) {
            stored = preferences.getStringSet(KEY_DROPBOX_ACCESS_TOKEN, null);
        } else {
            stored = "";
        }
        // A null lookup keeps the "" default, so callers never receive null from this getter.
        if (stored != null) {
            value = stored;
        }
        return (String) value;
    }

    /**
     * Hands the value unchanged to storeData under the same key the getter reads.
     */
    public final void setDropboxAccessToken(String value) {
        storeData(KEY_DROPBOX_ACCESS_TOKEN, value);
    }

    /**
     * Returns false when the flag was never stored.
     */
    public final boolean getInitReverbIrData() {
        Object value = Boolean.FALSE;
        SharedPreferences preferences = ExtensionsKt.sharedPreferences(getContext());
        // Reads the stored value with the getter that matches the value's type
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Object stored;
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            stored = preferences.getInt(KEY_INIT_REVERB_IR_DATA, (Integer) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            stored = preferences.getLong(KEY_INIT_REVERB_IR_DATA, (Long) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            stored = preferences.getBoolean(KEY_INIT_REVERB_IR_DATA, false);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            stored = preferences.getString(KEY_INIT_REVERB_IR_DATA, (String) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            stored = preferences.getFloat(KEY_INIT_REVERB_IR_DATA, (Float) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Set.class))) {
            stored = preferences.getStringSet(KEY_INIT_REVERB_IR_DATA, null);
        } else {
            stored = value;
        }
        // The boolean path yields an autoboxed, non-null value, so this fallback does not change
        // its result.
        if (stored != null) {
            value = stored;
        }
        return (Boolean) value;
    }

    public final void setInitReverbIrData(boolean value) {
        storeData(KEY_INIT_REVERB_IR_DATA, value);
    }

    /**
     * Same lookup as getInitReverbIrData, under STOP_SHOW_ONBOARD; false when the key is absent.
     */
    public final boolean getStopShowOnboard() {
        Object value = Boolean.FALSE;
        SharedPreferences preferences = ExtensionsKt.sharedPreferences(getContext());
        // Reads the stored value with the getter that matches the value's type
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Object stored;
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            stored = preferences.getInt(STOP_SHOW_ONBOARD, (Integer) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            stored = preferences.getLong(STOP_SHOW_ONBOARD, (Long) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            stored = preferences.getBoolean(STOP_SHOW_ONBOARD, false);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            stored = preferences.getString(STOP_SHOW_ONBOARD, (String) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            stored = preferences.getFloat(STOP_SHOW_ONBOARD, (Float) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Set.class))) {
            stored = preferences.getStringSet(STOP_SHOW_ONBOARD, null);
        } else {
            stored = value;
        }
        if (stored != null) {
            value = stored;
        }
        return (Boolean) value;
    }

    /**
     * Written under the same key getStopShowOnboard reads.
     */
    public final void setStopShowOnboard(boolean value) {
        storeData(STOP_SHOW_ONBOARD, value);
    }

    /**
     * Same boolean lookup, under KEY_IS_RECORDED_FIRST; false when the key is absent.
     */
    public final boolean isRecordedFirst() {
        Object value = Boolean.FALSE;
        SharedPreferences preferences = ExtensionsKt.sharedPreferences(getContext());
        // Reads the stored value with the getter that matches the value's type
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        Object stored;
        if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            stored = preferences.getInt(KEY_IS_RECORDED_FIRST, (Integer) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            stored = preferences.getLong(KEY_IS_RECORDED_FIRST, (Long) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            stored = preferences.getBoolean(KEY_IS_RECORDED_FIRST, false);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            stored = preferences.getString(KEY_IS_RECORDED_FIRST, (String) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            stored = preferences.getFloat(KEY_IS_RECORDED_FIRST, (Float) value);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(Set.class))) {
            stored = preferences.getStringSet(KEY_IS_RECORDED_FIRST, null);
        } else {
            stored = value;
        }
        if (stored != null) {
            value = stored;
        }
        return (Boolean) value;
    }

    /**
     * Setter paired with isRecordedFirst; both use KEY_IS_RECORDED_FIRST.
     */
    public final void setRecordedFirst(boolean value) {
        storeData(KEY_IS_RECORDED_FIRST, value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
