/*
 * Static helpers used across the app for copying files, finding navigation controllers and
 * navigating, adding and removing fragments and dialogs, formatting dates and durations, reading
 * text assets, and starting activities and services. Most take their receiver as the first
 * parameter and reject null arguments up front. drawCenteredText and formatDate write into the two
 * shared static objects, textBoundsCache and sharedDate, so calls on different threads use the
 * same instances.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.solvaza.library.objects.StoreConfigItem;
import co.solvaza.library.views.BaseApplication;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.commondialog.LoadingDialogFragment;
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AppUtilsKt {
    /**
     * Filled by each drawCenteredText call so that no Rect is allocated per draw.
     */
    public static final Rect textBoundsCache = new Rect();
    /**
     * Reused by formatDate, which sets its time before every format.
     */
    public static final Date sharedDate = new Date();

    /**
     * Copies file byte for byte to targetPath in 1 KB chunks and returns the target File.
     * FileOutputStream creates the target or truncates it if it exists. An IOException leaves as
     * an unchecked throw.
     */
    public static final File copyFile(File file, String targetPath) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            Intrinsics.checkNotNullParameter(targetPath, "targetPath");
            File targetFile = new File(targetPath);
            InputStream fileInputStream = new FileInputStream(file);
            OutputStream fileOutputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop and closes both streams.
                if (read <= 0) {
                    fileInputStream.close();
                    fileOutputStream.close();
                    return targetFile;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // sneakyThrow never returns; the throw only satisfies the compiler's return check.
            throw sneakyThrow(e);
        }
    }

    public static final void removeChildFragment(Fragment fragment, String tag) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(tag);
        // Only a fragment that is found, added and not already leaving is removed, so repeat calls
        // do nothing.
        Fragment fragmentToRemove = (existing == null || (!existing.isAdded() || existing.isRemoving())) ? null : existing;
        if (fragmentToRemove == null) {
            return;
        }
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.remove(fragmentToRemove);
        // commit is asynchronous; the fragment stays in the manager until the transaction runs.
        transaction.commit();
    }

    /**
     * Draws text so that its measured bounds are centred on (x, y), not its baseline.
     */
    public static final void drawCenteredText(Canvas canvas, String text, float x, float y, Paint textPaint) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        textPaint.getTextBounds(text, 0, text.length(), textBoundsCache);
        // Example: bounds left 0, right 40, top -20, bottom 0 give centre (20, -10), so text for
        // (100, 50) is drawn with its baseline origin at (80, 60).
        canvas.drawText(text, x - textBoundsCache.exactCenterX(), y - textBoundsCache.exactCenterY(), textPaint);
    }

    public static final NavController findNavControllerOrNull(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        try {
            // findNavController throws when the fragment has no NavController; that case returns
            // null.
            return NavHostFragment.findNavController(fragment);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns null when the fragment is not attached to an activity or viewId has no
     * NavController.
     */
    public static final NavController findNavControllerByActivity(Fragment fragment, int viewId) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        try {
            FragmentActivity lifecycleActivity = fragment.getActivity();
            if (lifecycleActivity != null) {
                return Navigation.findNavController(lifecycleActivity, viewId);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Formats in UTC whatever the device zone; the default locale only affects names such as
     * months. Example: pattern "HH:mm" with 3,600,000 ms gives "01:00".
     */
    public static final String formatDate(long timeMillis, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = sharedDate;
        date.setTime(timeMillis);
        String format = simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
        return format;
    }

    /**
     * Splits millis into hours within the day, minutes and seconds. Only seconds are zero-padded.
     * Example: 3,725,000 ms gives hours 1 and remainder 125,000, so minutes 2 and seconds 5,
     * giving "1:2:05"; 90,000 ms gives "1:30"; 45,000 ms gives "00:45".
     */
    public static final String formatDuration(long millis) {
        long sixty = 60;
        long minuteMillis = sixty * 1000;
        long hourMillis = sixty * minuteMillis;
        long dayMillis = 24 * hourMillis;
        long days = millis / dayMillis;
        long remainderOfDay = millis % dayMillis;
        long hours = remainderOfDay / hourMillis;
        long remainderOfHour = remainderOfDay % hourMillis;
        long minutes = remainderOfHour / minuteMillis;
        StringBuilder secondsBuilder = new StringBuilder();
        secondsBuilder.append(remainderOfHour % minuteMillis);
        secondsBuilder.append("");
        // The remaining milliseconds pass through a string and back unchanged, then are divided by
        // 1000 and padded to two digits with "%02d".
        String seconds = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(Long.parseLong(secondsBuilder.toString()) / 1000)}, 1));
        Intrinsics.checkNotNullExpressionValue(seconds, "java.lang.String.format(format, *args)");
        if (hours >= 1) {
            return hours + ":" + minutes + ":" + seconds;
        }
        if (minutes >= 1) {
            return minutes + ":" + seconds;
        }
        return Intrinsics.stringPlus("00:", seconds);
    }

    /**
     * Formats as HH:MM:SS, or MM:SS when under an hour; negative input gives "0". Example:
     * 3,725,000 ms gives 3725 s, so hours 1, minutes 2, seconds 5, giving "01:02:05"; 65,000 ms
     * gives "01:05".
     */
    public static final String formatElapsedTime(long millis) {
        if (millis < 0) {
            return "0";
        }
        int totalSeconds = (int) (millis / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        boolean isSingleDigitHours = false;
        // Hours 1 to 9 get a leading zero; 10 or more are written as is; 0 leaves out the hours
        // field.
        if (1 <= hours && hours < 10) {
            isSingleDigitHours = true;
        }
        if (isSingleDigitHours) {
            sb.append("0");
            sb.append(hours);
            sb.append(":");
        } else if (hours > 0) {
            sb.append(hours);
            sb.append(":");
        }
        if (minutes < 10) {
            sb.append("0");
            sb.append(minutes);
        } else {
            sb.append(minutes);
        }
        sb.append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.toString()");
        return result;
    }

    /**
     * Reads a whole asset as UTF-8 text. Returns null when the asset cannot be opened or read,
     * after printing the stack trace.
     */
    public static final String readAssetText(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(fileName)");
            Charset charset = Charsets.UTF_8;
            Reader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader bufferedReader;
            // An InputStreamReader is never a BufferedReader, so this always wraps it in an 8 KB
            // buffer.
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String text;
            try {
                text = ContextUtils.readText(bufferedReader);
            } catch (Throwable e) {
                // On any failure while reading, the reader goes to closeFinally together with that
                // failure, and the failure is then rethrown.
                ContextUtils.closeFinally(bufferedReader, e);
                throw e;
            }
            ContextUtils.closeFinally(bufferedReader, null);
            return text;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Elapsed time is date minus referenceTime, and the first matching unit wins. Any value under
     * 60 s, including a negative one, gives just_now. Example: 7,200,000 ms gives 7200 s and 120
     * min, but 2 h is under 24, so hours_ago_format gets 2.
     */
    public static final String timeAgo(Date date, long referenceTime) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        long elapsed = date.getTime() - referenceTime;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsed);
        long days = TimeUnit.MILLISECONDS.toDays(elapsed);
        if (seconds < 60) {
            String string = BaseApplication.getInstance().getString(R.string.just_now);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance…String(R.string.just_now)");
            return string;
        } else if (minutes < 60) {
            String string = BaseApplication.getInstance().getString(R.string.minutes_ago_format, minutes);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance…utes_ago_format, minutes)");
            return string;
        } else if (hours < 24) {
            String string = BaseApplication.getInstance().getString(R.string.hours_ago_format, hours);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance….hours_ago_format, hours)");
            return string;
        } else {
            String string = BaseApplication.getInstance().getString(R.string.days_ago_format, days);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance…ng.days_ago_format, days)");
            return string;
        }
    }

    /**
     * Returns the file's duration in milliseconds from its media metadata, or 0 when the source
     * cannot be set, the key is absent or the text does not parse.
     */
    public static final long getAudioDuration(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(file.getPath());
            // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION.
            String durationText = mediaMetadataRetriever.extractMetadata(9);
            Intrinsics.checkNotNull(durationText);
            Intrinsics.checkNotNullExpressionValue(durationText, "mmr.extractMetadata(Medi….METADATA_KEY_DURATION)!!");
            return Long.parseLong(durationText);
        } catch (Exception ignored) {
            return 0L;
        }
    }

    public static final boolean isInCall(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        // State 0 is TelephonyManager.CALL_STATE_IDLE, so ringing or off-hook counts as in a call;
        // no TelephonyManager counts as not in a call.
        return telephonyManager != null && telephonyManager.getCallState() != 0;
    }

    /**
     * Does nothing when the fragment has no NavController; a failed navigate call is logged, not
     * thrown.
     */
    public static final void navigateTo(Fragment fragment, int destinationId, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        NavController navController = findNavControllerOrNull(fragment);
        if (navController == null) {
            return;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        try {
            navController.navigate(destinationId, bundle, null, null);
        } catch (Exception e) {
            ExtensionsKt.logException(e);
        }
    }

    /**
     * Default-argument bridge: bit 2 in defaultsMask replaces bundle with null. The navigation
     * itself logs its failures as navigateTo does.
     */
    public static void navigateWithDefaults$default(NavController navController, int destinationId, Bundle bundle, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            bundle = null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        try {
            navController.navigate(destinationId, bundle, null, null);
        } catch (Exception e) {
            ExtensionsKt.logException(e);
        }
    }

    /**
     * Default-argument bridge: bit 8 replaces extraInfo with a new empty map.
     */
    public static void startDirectStoreOne$default(Context context, boolean atLaunch, boolean isAutoShow, String flow, HashMap extraInfo, int defaultsMask) {
        if ((defaultsMask & 8) != 0) {
            extraInfo = new HashMap();
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        // The store config's second value is parsed as a StoreConfigItem; item may be null.
        StoreConfigItem item = StoreConfigItem.Companion.parse(RemoteConfig.storeConfig.getSecond().toString());
        Intrinsics.areEqual(item == null ? null : item.getName(), "DirectStoreOne");
        Intent intent = new Intent(context, DirectStoreOneActivity.class);
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
        // The four arguments go to DirectStoreOneActivity as extras under these keys.
        intent.putExtra("KEY_AT_LAUNCH", atLaunch);
        intent.putExtra("KEY_IS_AUTO_SHOW", isAutoShow);
        intent.putExtra("KEY_DS_CONDITION", flow);
        intent.putExtra("KEY_EXTRA_INFO", extraInfo);
        context.startActivity(intent);
    }

    /**
     * Each mask bit (1 left, 2 top, 4 right, 8 bottom) sets that side's resource id to 0, which
     * shows no drawable there. Example: mask 5 clears left and right.
     */
    public static void setCompoundDrawables$default(TextView textView, int left, int top, int right, int bottom, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            left = 0;
        }
        if ((defaultsMask & 2) != 0) {
            top = 0;
        }
        if ((defaultsMask & 4) != 0) {
            right = 0;
        }
        if ((defaultsMask & 8) != 0) {
            bottom = 0;
        }
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Mask bit 1 defaults flag to true. The fixed tag lets the loading dialog be shown at most
     * once at a time.
     */
    public static void showLoadingDialog$default(FragmentActivity activity, boolean flag, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            flag = true;
        }
        Intrinsics.checkNotNullParameter(activity, "<this>");
        showDialogInActivityIfAbsent(activity, LoadingDialogFragment.newInstance(flag), "LoadingFragment");
    }

    public static final void showDialogInFragmentIfAbsent(Fragment fragment, DialogFragment dialog, String tag) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(tag);
        // Shows the dialog unless a fragment with this tag exists and is not being removed.
        // showNow commits at once, so a second call right after sees it.
        if (!(existing != null && (!existing.isRemoving()))) {
            dialog.showNow(fragment.getChildFragmentManager(), tag);
        }
    }

    public static final void showDialogInActivityIfAbsent(FragmentActivity activity, DialogFragment dialog, String tag) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Same duplicate check as in the fragment version, but against the activity's support
        // fragment manager.
        if (!(existing != null && (!existing.isRemoving()))) {
            dialog.showNow(activity.getSupportFragmentManager(), tag);
        }
    }

    public static final float spToPx(int sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, scaled by density and font scale. Example: density
        // 2 and font scale 1 turn 16 sp into 32 px.
        return TypedValue.applyDimension(2, sp, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    public static final void startServiceCompat(Context context, Class<? extends Service> clazz, Bundle extras) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(extras, "extras");
        Intent intent = new Intent(context, clazz);
        intent.putExtras(extras);
        // From API 26, startForegroundService is used, and the started service must then call
        // startForeground itself.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** The app's label, as the launcher shows it. */
    public static final String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Opens the url in the browser the user picks from a chooser titled title. */
    public static final void openUrl(Context context, String url, String title) {
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), title);
        // NEW_TASK lets a non-activity context start the chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged without a throws
        // clause.
        throw (T) thrown;
    }
}
