package unnamed;

import java.util.Collections;

/**
 * A product the billing client reported as bought; the sku is the id before any "." suffix.
 */
public final class PurchaseEvent extends AnalyticsEvent {
    public final String sku;

    public PurchaseEvent(String sku) {
        // The analytics params hold only the sku, under the key "sku".
        super("purchase", Collections.singletonMap("sku", sku));
        this.sku = sku;
    }
}
