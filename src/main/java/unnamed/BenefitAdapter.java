/*
 * The selection is kept as the pair skuType and skuId rather than as a position. A new list from
 * setItems keeps the selection when findSkuInfo still finds that pair; otherwise the promoted or
 * first product is chosen. A tap sets the pair, redraws every row so the matching row shows as
 * selected, then runs onItemTapped.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.solvaza.library.objects.SkuInfo;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The product list of the direct store (item_direct_store_one rows). A tap selects the product
 * (skuType, skuId) and calls onItemTapped; the continue button buys the selection. The promoted
 * product, else the first, starts selected. chipsCountListener hears the product count.
 */
public final class BenefitAdapter extends DataSource<SkuInfo> {
    public final DirectStoreOneActivity activity;
    public final Function0<?> onItemTapped;
    public Function1<Integer, ?> chipsCountListener;
    public String skuType;
    public String skuId;

    public BenefitAdapter(DirectStoreOneActivity activity, Function0<?> onItemTapped) {
        super(R.layout.item_direct_store_one);
        this.activity = activity;
        this.onItemTapped = onItemTapped;
        this.onItemClick = (position, item) -> {
            select(item);
            notifyDataSetChanged();
            this.onItemTapped.invoke();
            return Unit.INSTANCE;
        };
    }

    @Override
    public void setItems(List<SkuInfo> items) {
        super.setItems(items);
        // With items [monthly, yearly (promoted)] and no earlier selection, the loop picks yearly.
        // With nothing promoted it stays on monthly, and an empty list leaves the selection
        // unchanged.
        if (findSkuInfo(this.skuType, this.skuId) == null && !items.isEmpty()) {
            SkuInfo first = items.get(0);
            for (SkuInfo item : items) {
                if (item.isPromoted()) {
                    first = item;
                    break;
                }
            }
            select(first);
        }
        // This listener is optional; when set, it hears the row count after every setItems, zero
        // included.
        if (this.chipsCountListener != null) {
            this.chipsCountListener.invoke(getItemCount());
        }
    }

    private void select(SkuInfo item) {
        this.skuType = item.getSku().skuDetails.getType();
        this.skuId = item.getSku().skuDetails.getSku();
    }

    /** The listed product of that type and id, or null. */
    public SkuInfo findSkuInfo(String type, String id) {
        for (SkuInfo item : this.items) {
            // Both type and id must match; a null type or id matches nothing, since equals is
            // called on the listed values.
            if (item.getSku().skuDetails.getType().equals(type) && item.getSku().skuDetails.getSku().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void bindItem(View itemView, int position, SkuInfo item) {
        Sku sku = item.getSku();
        ((ImageView) itemView.findViewById(R.id.diamondImg)).setImageResource(item.getIcon());
        ((TextView) itemView.findViewById(R.id.skuTitle)).setText(item.getDisplayName());
        ((TextView) itemView.findViewById(R.id.priceTextView)).setText(sku.skuDetails.getPrice());
        ((TextView) itemView.findViewById(R.id.skuDescription)).setText(item.isTrial()
                ? item.getTrialPeriod() : item.getMoreDescription());
        itemView.findViewById(R.id.highTextContent).setVisibility(item.isPromoted() ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.purchasedTextView).setVisibility(isPurchased(sku) ? View.VISIBLE : View.GONE);
        // A row compares only its id with skuId to show the selected state.
        itemView.findViewById(R.id.mainContainer).setSelected(sku.skuDetails.getSku().equals(this.skuId));
        // The divider is hidden only on the last row, for example row 2 of 3.
        itemView.findViewById(R.id.seperateLine).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
