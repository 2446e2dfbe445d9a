/*
 * Sends a tap on a segment row's play button to the adapter's onItemClick, passing the segment
 * currently at that row.
 */
package unnamed;

import android.view.View;

import kotlin.collections.CollectionsKt;

/**
 * The play button of a segment row: plays or stops that segment.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final SegmentArrangeAdapter.SegmentViewHolder holder;
    public final SegmentArrangeAdapter adapter;

    public PlayClickListener(SegmentArrangeAdapter.SegmentViewHolder holder, SegmentArrangeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // getOrNull returns null for NO_POSITION (-1) or for an index past the list, so such taps
        // do nothing.
        SegmentItem item = CollectionsKt.getOrNull(adapter.items, holder.getBindingAdapterPosition());
        if (item != null) {
            adapter.onItemClick.invoke(item);
        }
    }
}
