/*
 * Fills store rows from SkuInfo entries. The price comes from the billing SkuDetails, and the
 * other fields come from the SkuInfo. The cancel hint appears only for an owned subscription, and
 * the last row drops its separator.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.solvaza.library.objects.SkuInfo;

import com.solrilin.podcastmaker.R;

/**
 * The product list of the store screen (item_store_view rows): icon, name, price and
 * description; an owned subscription shows how to cancel it.
 */
public final class SkuDetailsState extends DataSource<SkuInfo> {
    public SkuDetailsState() {
        super(R.layout.item_store_view);
    }

    @Override
    public void bindItem(View itemView, int position, SkuInfo item) {
        Sku sku = item.getSku();
        ((ImageView) itemView.findViewById(R.id.iconImg)).setImageResource(item.getIcon());
        ((TextView) itemView.findViewById(R.id.skuTextView)).setText(item.getDisplayName());
        ((TextView) itemView.findViewById(R.id.priceTextView)).setText(sku.skuDetails.getPrice());
        ((TextView) itemView.findViewById(R.id.descriptionTextView)).setText(item.getMoreDescription());
        // Both conditions must hold, so a purchased one-time product keeps the hint hidden; "subs"
        // is the billing library's subscription type string.
        boolean ownedSubscription = isPurchased(sku) && "subs".equals(sku.skuDetails.getType());
        itemView.findViewById(R.id.clickToCancel).setVisibility(ownedSubscription ? View.VISIBLE : View.GONE);
        // GONE removes the separator's space entirely under the final row; with 3 products only
        // position 2 loses it.
        itemView.findViewById(R.id.endSkuView).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
