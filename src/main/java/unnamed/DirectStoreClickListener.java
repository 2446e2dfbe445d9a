/*
 * When clicked, looks up the SKU info that the benefit adapter has selected, by its skuType and
 * skuId. If the lookup finds something, the id and the info go to the adapter's onPurchase
 * callback. Nothing happens if the lookup returns null or no callback is set.
 */
package unnamed;

import android.view.View;

import co.solvaza.library.objects.SkuInfo;

import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class DirectStoreClickListener implements View.OnClickListener {

    public final DirectStoreOneActivity activity;

    @Override
    public final void onClick(View view) {
        DirectStoreOneActivity activity = this.activity;
        BenefitAdapter benefitAdapter = activity.benefitAdapter;
        SkuInfo skuInfo = benefitAdapter.findSkuInfo(benefitAdapter.skuType, benefitAdapter.skuId);
        // The pair is built only when findSkuInfo returned non-null, so the null check on it below
        // also covers a missing SKU.
        Pair pair = null;
        if (skuInfo != null) {
            pair = new Pair(benefitAdapter.skuId, skuInfo);
        }
        if (pair != null) {
            Function2 function2 = activity.benefitAdapter.onPurchase;
            if (function2 != null) {
                function2.invoke(pair.getFirst(), pair.getSecond());
            }
        }
    }

    public DirectStoreClickListener(DirectStoreOneActivity activity) {
        this.activity = activity;
    }
}
