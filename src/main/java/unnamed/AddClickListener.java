/*
 * Resolves the tapped row at click time and passes its item and position to the adapter's
 * onPositionChanged.
 */
package unnamed;

import android.view.View;

import kotlin.collections.CollectionsKt;

/**
 * The "+" of a row: adds a sound or transition after it.
 */
public final class AddClickListener implements View.OnClickListener {
    public final SegmentArrangeAdapter.SegmentViewHolder holder;
    public final SegmentArrangeAdapter adapter;

    public AddClickListener(SegmentArrangeAdapter.SegmentViewHolder holder, SegmentArrangeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than at bind time, because rows can move.
        // While a row is being removed, this returns NO_POSITION (-1), so getOrNull gives null and
        // the click is ignored. A position past the end, such as 5 in a three-item list, is
        // ignored the same way.
        int position = holder.getBindingAdapterPosition();
        SegmentItem item = CollectionsKt.getOrNull(adapter.items, position);
        if (item != null) {
            adapter.onPositionChanged.invoke(item, position);
        }
    }
}
