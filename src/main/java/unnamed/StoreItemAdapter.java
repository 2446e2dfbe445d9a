package unnamed;

import android.view.View;

import co.solvaza.library.databinding.ItemPurchaseStoreBinding;
import co.solvaza.library.objects.SkuInfo;

import java.util.List;

/**
 * The library store list (item_purchase_store rows): icon, name, description and price of each
 * product. isProcessing is set while a purchase runs; lifetimePurchased when a lifetime product
 * is owned.
 */
public final class StoreItemAdapter extends ProductAdapter<SkuInfo> {
    public boolean isProcessing;
    public boolean lifetimePurchased;

    public StoreItemAdapter(List<SkuInfo> items, int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void bindItem(View itemView, int position, SkuInfo item) {
        // Rows are recycled, so every field is set again on each bind.
        ItemPurchaseStoreBinding binding = ItemPurchaseStoreBinding.bind(itemView);
        binding.skuIcon.setImageResource(item.getIcon());
        binding.skuTextView.setText(item.getDisplayName());
        binding.descriptionTextView.setText(item.getMoreDescription());
        // The billing library gives this price already formatted, with its currency.
        binding.priceTextView.setText(item.getSku().skuDetails.getPrice());
        // The divider is hidden on the last row only: with 3 items, on position 2.
        binding.endSkuView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
