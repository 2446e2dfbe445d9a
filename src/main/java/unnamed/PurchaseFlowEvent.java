package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A purchase flow that ended with a purchase: the product, the one it replaced ("" for none) and
 * the store's extra info.
 */
public final class PurchaseFlowEvent extends AnalyticsEvent {
    public final String sku;
    public final String oldSku;
    public final Map<String, String> extraInfo;

    public PurchaseFlowEvent(String sku, String oldSku, Map<String, String> extraInfo) {
        super("purchase_flow", params(sku, oldSku, extraInfo));
        this.sku = sku;
        this.oldSku = oldSku;
        this.extraInfo = extraInfo;
    }

    /**
     * Keys keep insertion order. extraInfo goes in last, so an extra key named "sku" or "old_sku"
     * replaces the fixed value.
     */
    private static Map<String, String> params(String sku, String oldSku, Map<String, String> extraInfo) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sku", sku);
        params.put("old_sku", oldSku);
        params.putAll(extraInfo);
        return params;
    }
}
