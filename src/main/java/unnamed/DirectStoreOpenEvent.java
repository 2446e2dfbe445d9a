package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * The direct store was opened: why (dsCondition) and the caller's extra info. DsCloseEvent is its
 * pair.
 */
public final class DirectStoreOpenEvent extends AnalyticsEvent {
    public final String dsCondition;
    public final Map<String, String> extraInfo;

    public DirectStoreOpenEvent(String dsCondition, Map<String, String> extraInfo) {
        // ds_condition goes first; plus lets the right map win, so an extraInfo key ds_condition
        // replaces it.
        super("ds_open", MapsKt.plus(MapsKt.mapOf(new Pair<>("ds_condition", dsCondition)), extraInfo));
        this.dsCondition = dsCondition;
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "DirectStoreOpenEvent(dsCondition=" + this.dsCondition + ", extraInfo=" + this.extraInfo + ')';
    }
}
