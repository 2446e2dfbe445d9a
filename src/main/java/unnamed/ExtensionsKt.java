/*
 * Most helpers forward to one core method. Every logDebug, logMessage and log overload ends in
 * android.util.Log, using TAG when no String tag is given, and logError and handleException end in
 * logException. Analytics events go through AnalyticsManager.instance, and bus events through
 * EventBus, whose per-subscriber CompositeDisposable register creates. Preferences always come
 * from the application context under PREFERENCES_NAME. The JSON helpers differ on failure:
 * toJsonArray and parseItems log and carry on, while mapJsonArray lets an exception out.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;

/**
 * Shared helpers of the library part: logging, analytics and bus events, preferences, view
 * bindings, units and small JSON helpers.
 */
public final class ExtensionsKt {
    /**
     * Log tag used whenever a caller gives no tag or gives one that isn't a String.
     */
    public static final String TAG = "PodcastMaker";
    /** The one preferences file of the app; every store and screen reads and writes it. */
    public static final String PREFERENCES_NAME = "app_preferences";

    private ExtensionsKt() {
    }

    // Logging

    public static void log(String message, Object tag, int defaultsMask) {
        // Only a String tag is kept; any other object, null included, falls back to TAG.
        logDebug(message, tag instanceof String ? (String) tag : TAG);
    }

    public static void logDebug(String message, String tag) {
        // String.valueOf writes a null message as the text null.
        Log.d(tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void logDebug(String message, Object tag, int defaultsMask) {
        logDebug(message, tag instanceof String ? (String) tag : TAG);
    }

    public static void logDebug(String message, boolean always) {
        logDebug(message, TAG);
    }

    public static void logMessage(String message, String tag) {
        Log.i(tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void logMessage(String message, Object tag, int defaultsMask) {
        logMessage(message, tag instanceof String ? (String) tag : TAG);
    }

    public static void logMessage$default(String message, Object tag, int defaultsMask) {
        logMessage(message, tag, defaultsMask);
    }

    public static void logException(Throwable e) {
        // The exception's toString becomes the message, and its stack trace is attached to the
        // entry.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        logException(e);
    }

    public static void handleException(Throwable e) {
        logException(e);
    }

    // Events

    /** Sends an analytics event to the analytics manager (nothing before the app has made it). */
    public static void logEvent(AnalyticsEvent event) {
        // Every event is written to the debug log first, even before an analytics manager exists.
        logDebug("event: " + event, TAG);
        // Read once into a local, so the null check and the call see the same manager.
        AnalyticsManager manager = AnalyticsManager.instance;
        if (manager != null) {
            manager.logEvent(event);
        }
    }

    public static void sendEvent(AnalyticsEvent event) {
        logEvent(event);
    }

    /** Posts an event on the app's event bus. */
    public static void postEvent(Object event) {
        EventBus.INSTANCE.post(event);
    }

    /** Gives the subscriber its set of subscriptions on the bus; EventBus.unRegister drops it. */
    public static void register(TrackingIdProvider subscriber) {
        // An existing set is kept, so registering twice doesn't drop subscriptions already tracked
        // under that id.
        if (EventBus.INSTANCE.getTracking().get(subscriber.getTrackingId()) == null) {
            EventBus.INSTANCE.getTracking().put(subscriber.getTrackingId(), new CompositeDisposable());
        }
    }

    // Preferences

    public static SharedPreferences sharedPreferences(Context context) {
        // The application context is used, so every caller reaches the same file whatever context
        // it passes.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return sharedPreferences(context);
    }

    // Views

    /** Calls the binding class's static inflate(LayoutInflater). */
    public static <T extends ViewBinding> T inflateBinding(LayoutInflater inflater, Class<T> bindingClass) {
        try {
            // invoke with a null receiver works because inflate is static. A class without
            // inflate(LayoutInflater), or an inflate that throws, ends in IllegalStateException
            // carrying the cause.
            return bindingClass.cast(bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return getColorCompat(context, colorRes);
    }

    public static Drawable getDrawableCompat(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than a context's. Example: 16 dp at density 2.75
        // rounds to 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    // Text

    /** Formats milliseconds with a date pattern, for example "m:ss". */
    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // UTC keeps the device time zone from shifting a duration. Example: 125000 ms with "m:ss"
        // gives "2:05"; an hour or more loses its hours in that pattern.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** "P1W" gives "1 week", "P3D" "3 days", "P1M" "1 month", "P1Y" "1 year"; "" for no period. */
    public static String formatPeriod(String isoPeriod) {
        // Text shorter than three characters, or not starting with P, can't hold both a count and
        // a unit.
        if (isoPeriod == null || isoPeriod.length() < 3 || !isoPeriod.startsWith("P")) {
            return "";
        }
        String unit;
        switch (isoPeriod.charAt(isoPeriod.length() - 1)) {
            case 'D':
                unit = "day";
                break;
            case 'W':
                unit = "week";
                break;
            case 'M':
                unit = "month";
                break;
            case 'Y':
                unit = "year";
                break;
            default:
                // An unknown last letter returns the text unchanged; "PT5H" ends in H and comes
                // back as "PT5H".
                return isoPeriod;
        }
        String count = isoPeriod.substring(1, isoPeriod.length() - 1);
        // Only the exact count "1" stays singular. Example: "P3D" gives count "3" and "3 days",
        // while "P01W" gives "01 weeks".
        return count + " " + unit + ("1".equals(count) ? "" : "s");
    }

    // JSON

    /** Parses a JSON array; empty or invalid text gives an empty array. */
    public static JsonArray toJsonArray(String json) {
        try {
            // A null input is parsed as empty text; any result that isn't an array falls through
            // to the empty array below.
            JsonElement element = JsonParser.parseString(json == null ? "" : json);
            if (element.isJsonArray()) {
                return element.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            // Unreadable JSON makes Gson throw a RuntimeException, which is logged here instead of
            // reaching the caller.
            logException(e);
        }
        return new JsonArray();
    }

    public static <T> List<T> mapJsonArray(JsonArray array, Function1<? super JsonElement, ? extends T> transform) {
        List<T> list = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            // A transform that throws aborts the whole mapping, and null results are kept, unlike
            // parseItems.
            list.add(transform.invoke(element));
        }
        return list;
    }

    /** Maps each element, leaving out the ones that give null or can't be read. */
    public static <T> List<T> parseItems(JsonArray array, Function1<? super JsonElement, ? extends T> transform) {
        List<T> list = new ArrayList<>(array.size());
        for (JsonElement element : array) {
            try {
                T item = transform.invoke(element);
                // A null from the transform drops that element, so the list can be shorter than
                // the array.
                if (item != null) {
                    list.add(item);
                }
            } catch (RuntimeException e) {
                // A failing element is logged and skipped, so the remaining elements are still
                // mapped.
                logException(e);
            }
        }
        return list;
    }
}
