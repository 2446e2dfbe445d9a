/*
 * A purchase acknowledgement listener that only logs the response code and debug message under the
 * billing manager's tag, with no retry and no change of state.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Logs the billing client's answer to acknowledging a purchase.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    /**
     * Used only for its log tag.
     */
    public final BillingManager billingManager;

    public AcknowledgeCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d(billingManager.TAG, "acknowledgePurchase: " + billingResult.getResponseCode() + ' ' + billingResult.getDebugMessage());
    }
}
