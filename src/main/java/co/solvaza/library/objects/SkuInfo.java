/*
 * Combines a store product's details (the Sku) with an optional IAPItem config entry. The
 * constructor computes, once, the values a purchase screen reads: title, trial text, description,
 * consumable and promoted flags, and an icon resource. Setters can overwrite these values later,
 * but nothing recomputes them; only getSubscriptionPeriod is worked out on each call. A missing
 * IAPItem is logged as an exception and the object is still built, with an empty title, a null
 * description and promoted set to false.
 */
package co.solvaza.library.objects;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DrawableIds;
import unnamed.ExtensionsKt;
import unnamed.Sku;

@Keep
public final class SkuInfo {
    private String displayName = "";
    private String trialPeriod = "";
    private boolean isPromoted;
    private boolean isConsumable;
    private boolean isTrial;
    private final Sku sku;
    private int icon;
    private final IAPItem iapItem;
    /**
     * Null when no IAPItem was given; otherwise it is the IAPItem's parseFormat applied to the
     * store's localized price string.
     */
    private String moreDescription;

    public final String getMoreDescription() {
        return this.moreDescription;
    }

    public final void setMoreDescription(final String moreDescription) {
        this.moreDescription = moreDescription;
    }

    public SkuInfo(final Sku sku, final IAPItem iapItem) {
        super();
        Intrinsics.checkNotNullParameter(sku, "sku");
        this.sku = sku;
        this.iapItem = iapItem;
        // True exactly when the free-trial period string is non-empty; it must be set before
        // parseTrialInfo runs below, because that method reads it.
        this.isTrial = (sku.skuDetails.getFreeTrialPeriod().length() != 0) ? true : false;
        // A missing config entry is reported but is not fatal, so construction goes on using the
        // fallback values.
        if (this.iapItem == null) {
            ExtensionsKt.logException((Throwable)new RuntimeException(Intrinsics.stringPlus("Missing IAP_ITEM_CONFIG: ", this.sku.skuDetails.getSku())));
        }
        this.trialPeriod = this.parseTrialInfo();
        final String title = (this.iapItem != null) ? this.iapItem.getTitle() : null;
        this.displayName = (title != null) ? title : "";
        // Only the "inapp" type counts as consumable, so "subs" or any other type gives false.
        this.isConsumable = Intrinsics.areEqual(this.sku.skuDetails.getType(), "inapp");
        if (this.iapItem != null) {
            final IAPItem iapItem2 = this.iapItem;
            final String price = this.sku.skuDetails.getPrice();
            Intrinsics.checkNotNullExpressionValue(price, "sku.skuDetails.price");
            this.moreDescription = iapItem2.parseFormat(price);
        }
        else {
            this.moreDescription = null;
        }
        this.isPromoted = ((this.iapItem != null && this.iapItem.isPromoted()) || false);
        final String skuId = this.sku.skuDetails.getSku();
        // Each matched id sets its icon and returns at once; an unknown id breaks out and gets the
        // lifetime icon below. For example, "weekly" gives ic_weekend and "yearly" gives
        // ic_lifetime.
        switch (skuId) {
            case "00_test_subscription": {
                this.icon = DrawableIds.ic_lifetime;
                return;
            }
            case "weekly": {
                this.icon = DrawableIds.ic_weekend;
                return;
            }
            case "lifetime": {
                this.icon = DrawableIds.ic_lifetime;
                return;
            }
            case "monthly": {
                this.icon = DrawableIds.ic_monthly;
                return;
            }
            default: {
                break;
            }
        }
        this.icon = DrawableIds.ic_lifetime;
    }

    /**
     * Gives "" when isTrial is false, so formatPeriod only sees a non-empty trial period string.
     */
    private final String parseTrialInfo() {
        String formatPeriod;
        if (this.isTrial) {
            formatPeriod = ExtensionsKt.formatPeriod(this.sku.skuDetails.getFreeTrialPeriod());
        }
        else {
            formatPeriod = "";
        }
        return formatPeriod;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final IAPItem getIapItem() {
        return this.iapItem;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final Sku getSku() {
        return this.sku;
    }

    /**
     * Not cached: only "subs" products give a formatted period, and "inapp" or any other type
     * gives "".
     */
    public final String getSubscriptionPeriod() {
        String s;
        if (Intrinsics.areEqual(this.sku.skuDetails.getType(), "subs")) {
            s = ExtensionsKt.formatPeriod(this.sku.skuDetails.getSubscriptionPeriod());
        }
        else {
            s = "";
        }
        return s;
    }

    public final String getTrialPeriod() {
        return this.trialPeriod;
    }

    public final boolean isConsumable() {
        return this.isConsumable;
    }

    public final boolean isPromoted() {
        return this.isPromoted;
    }

    public final boolean isTrial() {
        return this.isTrial;
    }

    public final void setConsumable(final boolean isConsumable) {
        this.isConsumable = isConsumable;
    }

    public final void setDisplayName(final String displayName) {
        Intrinsics.checkNotNullParameter(displayName, "<set-?>");
        this.displayName = displayName;
    }

    public final void setIcon(final int icon) {
        this.icon = icon;
    }

    public final void setPromoted(final boolean isPromoted) {
        this.isPromoted = isPromoted;
    }

    /**
     * Changing the flag here does not update trialPeriod, which keeps its value from construction
     * unless setTrialPeriod is also called.
     */
    public final void setTrial(final boolean isTrial) {
        this.isTrial = isTrial;
    }

    public final void setTrialPeriod(final String trialPeriod) {
        Intrinsics.checkNotNullParameter(trialPeriod, "<set-?>");
        this.trialPeriod = trialPeriod;
    }
}
