package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sent after every launch of a purchase flow: the product title, the replaced product (or
 * "error_event") and the store's extra info.
 */
public final class BillingErrorEvent extends AnalyticsEvent {
    public final String title;
    public final String oldSku;
    public final Map<String, String> extraInfo;

    public BillingErrorEvent(String title, String oldSku, Map<String, String> extraInfo) {
        super("billing_error", params(title, oldSku, extraInfo));
        this.title = title;
        this.oldSku = oldSku;
        this.extraInfo = extraInfo;
    }

    private static Map<String, String> params(String title, String oldSku, Map<String, String> extraInfo) {
        // Insertion order puts title and old_sku first; extraInfo goes in last, so its own title
        // or old_sku keys replace these values.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("title", title);
        params.put("old_sku", oldSku);
        // extraInfo must not be null, because putAll throws on null.
        params.putAll(extraInfo);
        return params;
    }

    @Override
    public String toString() {
        return "BillingErrorEvent(title=" + title + ", oldSku=" + oldSku + ", extraInfo=" + extraInfo + ')';
    }
}
