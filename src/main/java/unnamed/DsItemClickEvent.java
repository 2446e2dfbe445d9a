/*
 * Analytics event named "ds_item_click" whose parameters are item_name and ds_condition merged
 * with extraInfo, with value-based equality over the same three fields.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DsItemClickEvent extends AnalyticsEvent {
    public final String itemName;
    public final String dsCondition;
    public final Map<String, String> extraInfo;

    public DsItemClickEvent(String itemName, String dsCondition, Map<String, String> extraInfo) {
        // Kotlin's map plus lets extraInfo entries replace item_name or ds_condition when the keys
        // match: an extraInfo of {item_name=x} sends x, while the itemName field keeps the
        // constructor value.
        super("ds_item_click", MapsKt.plus(MapsKt.mapOf(new Pair<>("item_name", itemName), new Pair<>("ds_condition", dsCondition)), extraInfo));
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        Intrinsics.checkNotNullParameter(dsCondition, "dsCondition");
        Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
        this.itemName = itemName;
        this.dsCondition = dsCondition;
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DsItemClickEvent)) {
            return false;
        }
        DsItemClickEvent dsItemClickEvent = (DsItemClickEvent) other;
        return Intrinsics.areEqual(this.itemName, dsItemClickEvent.itemName) && Intrinsics.areEqual(this.dsCondition, dsItemClickEvent.dsCondition) && Intrinsics.areEqual(this.extraInfo, dsItemClickEvent.extraInfo);
    }

    @Override
    public int hashCode() {
        // Equals (itemName*31 + dsCondition)*31 + extraInfo, which keeps hashing consistent with
        // equals over these three fields.
        return this.extraInfo.hashCode() + (this.itemName.hashCode() * 31 + this.dsCondition.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("DsItemClickEvent(itemName=").append(this.itemName).append(", dsCondition=").append(this.dsCondition)
                .append(", extraInfo=").append(this.extraInfo).append(')').toString();
    }
}
