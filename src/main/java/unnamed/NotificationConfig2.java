package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The quota manager: counts the uses of each free-use quota per period in the app preferences
 * and refuses a use past the quota's limit. While disabled (a purchase disables it) every use is
 * allowed and none is counted.
 */
public final class NotificationConfig2 {
    public final Application context;
    public boolean enabled;
    /**
     * The map keeps insertion order. A later config with the same type replaces the earlier one.
     */
    public final Map<String, QuotaState> quotas = new LinkedHashMap<>();
    public final QuotaCallback callback;

    public NotificationConfig2(Application context, boolean enabled, List<QuotaConfig> quotas, QuotaCallback callback) {
        this.context = context;
        this.enabled = enabled;
        this.callback = callback;
        for (QuotaConfig quota : quotas) {
            this.quotas.put(quota.type, createQuota(quota));
        }
    }

    /** The state of the quota, with the uses already counted in its current period. */
    public QuotaState createQuota(QuotaConfig entry) {
        SharedPreferences preferences = ExtensionsKt.sharedPreferences(this.context);
        // Before the first use nothing is stored, so the count starts at 0.
        return new QuotaState(entry, preferences.getString("quota_period_" + entry.type, ""),
                preferences.getInt("quota_used_" + entry.type, 0));
    }

    /** Takes one use of the quota: true when allowed (and counted), false past its limit. */
    public synchronized boolean isAllowed(String type) {
        QuotaState state = this.quotas.get(type);
        // Unknown types are always allowed, the same as when disabled.
        if (!this.enabled || state == null) {
            return true;
        }
        // The pattern sets the period length. For example, "yyyy-MM-dd" starts a new period each
        // day and resets used to 0. Locale.US keeps the digits stable.
        String period = new SimpleDateFormat(state.entry.pattern, Locale.US).format(new Date());
        if (!period.equals(state.period)) {
            state.period = period;
            state.used = 0;
        }
        // A refused use is neither counted nor saved. The callback fires on every refusal.
        if (state.used >= state.entry.limit) {
            this.callback.onQuotaReached(type, state.entry.limit);
            return false;
        }
        // The count is saved only after an allowed use. apply writes in the background.
        state.used++;
        ExtensionsKt.sharedPreferences(this.context).edit()
                .putString("quota_period_" + type, state.period)
                .putInt("quota_used_" + type, state.used)
                .apply();
        return true;
    }

    /**
     * Checking also uses up one use, exactly like isAllowed.
     */
    public boolean canUse(String type) {
        return isAllowed(type);
    }
}
