/*
 * Analytics event named ds_close whose parameters are the ds_condition entry merged with
 * caller-supplied extra info. It behaves as a value type, because equality, hash and string form
 * derive only from the two stored fields.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DsCloseEvent extends AnalyticsEvent {
    public final String dsCondition;
    public final Map<String, String> extraInfo;

    public DsCloseEvent(String dsCondition, Map<String, String> extraInfo) {
        // The condition entry is on the left of plus, so an extraInfo key named ds_condition
        // overrides it, because the right-hand map wins on duplicate keys.
        super("ds_close", MapsKt.plus(MapsKt.mapOf(new Pair<>("ds_condition", dsCondition)), extraInfo));
        Intrinsics.checkNotNullParameter(dsCondition, "dsCondition");
        Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
        this.dsCondition = dsCondition;
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DsCloseEvent)) {
            return false;
        }
        DsCloseEvent dsCloseEvent = (DsCloseEvent) other;
        if (!Intrinsics.areEqual(this.dsCondition, dsCloseEvent.dsCondition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraInfo, dsCloseEvent.extraInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same formula as a data class: 31 times the condition's hash plus the map's hash, so
        // hashes 2 and 5 give 2 * 31 + 5 = 67.
        return this.extraInfo.hashCode() + (this.dsCondition.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DsCloseEvent(dsCondition=");
        builder.append(this.dsCondition);
        builder.append(", extraInfo=");
        builder.append(this.extraInfo);
        builder.append(')');
        return builder.toString();
    }
}
